/*
 * Forwards every click on the view it is set on to the activity's onSwitchClick, which does the
 * actual work; the clicked view is not examined.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book7SwitchClickListener implements View.OnClickListener{
    private final Book7NavigationActivity activity;

    private Book7SwitchClickListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(Book7NavigationActivity activity){
        return new Book7SwitchClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSwitchClick();
    }
}
