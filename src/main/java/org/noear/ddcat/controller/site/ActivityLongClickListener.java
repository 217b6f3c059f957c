/*
 * Routes long clicks to Book4NavigationActivity.handleLongClick for the captured activity and
 * ignores the pressed view.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class ActivityLongClickListener implements View.OnLongClickListener {
    private final Book4NavigationActivity activity;

    private ActivityLongClickListener(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLongClickListener newInstance(Book4NavigationActivity activity) {
        return new ActivityLongClickListener(activity);
    }

    @Override
    public final boolean onLongClick(View view) {
        // The returned flag tells Android whether the long click was consumed.
        return Book4NavigationActivity.handleLongClick(this.activity);
    }
}
