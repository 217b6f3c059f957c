/*
 * Turns any click on the view it is attached to into a call to
 * Book4NavigationActivity.handleNavigationClick for the activity captured by create; the clicked
 * view is ignored.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationClickListener2 implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private NavigationClickListener2(Book4NavigationActivity book4NavigationActivity) {
        this.activity = book4NavigationActivity;
    }

    public static View.OnClickListener create(Book4NavigationActivity book4NavigationActivity) {
        return new NavigationClickListener2(book4NavigationActivity);
    }

    @Override
    public final void onClick(View view) {
        Book4NavigationActivity.handleNavigationClick(this.activity);
    }
}
