/*
 * Forwards every click on the view it is set on to the activity's onResetClick, which does the
 * actual work; the clicked view is not examined.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book7ResetClickListener implements View.OnClickListener {
    private final Book7NavigationActivity activity;

    private Book7ResetClickListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(Book7NavigationActivity activity){
        return new Book7ResetClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        this.activity.onResetClick();
    }
}
