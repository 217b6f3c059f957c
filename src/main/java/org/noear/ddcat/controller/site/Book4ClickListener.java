/*
 * Forwards every click on the view it is set on to the activity's onClickView, so the activity
 * holds the click handling; the clicked view is discarded.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book4ClickListener implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private Book4ClickListener(Book4NavigationActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(Book4NavigationActivity activity){
        return new Book4ClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickView();
    }
}
