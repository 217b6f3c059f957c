/*
 * Forwards every click on the view it is set on to the player activity's onClickView, which does
 * the actual work; the clicked view is ignored.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book7ClickListener implements View.OnClickListener {
    private final Book7NavigationActivity activity;

    private Book7ClickListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(Book7NavigationActivity activity){
        return new Book7ClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickView();
    }
}
