/*
 * Routes clicks to Book4NavigationActivity.handleClick for the captured activity and ignores the
 * clicked view. Instances come only from newInstance, because the constructor is private.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private ActivityClickListener(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(Book4NavigationActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        Book4NavigationActivity.handleClick(this.activity);
    }
}
