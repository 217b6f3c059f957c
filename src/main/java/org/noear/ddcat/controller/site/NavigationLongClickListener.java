/*
 * Adapts a view long press to the static Book4NavigationActivity.onBottomBlockLongClick for the
 * activity given to create, returning its result as whether the press was consumed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationLongClickListener implements View.OnLongClickListener {
    
    private final Book4NavigationActivity _activity;

    private NavigationLongClickListener(Book4NavigationActivity activity) {
        _activity = activity;
    }

    public static View.OnLongClickListener create(Book4NavigationActivity activity) {
        return new NavigationLongClickListener(activity);
    }

    @Override
    public boolean onLongClick(View view) {
        return Book4NavigationActivity.onBottomBlockLongClick(_activity);
    }
}
