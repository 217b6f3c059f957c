/*
 * Click handler that forwards every click on its view to the navigation activity's
 * downloadConfigAction; create builds one per activity.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {

    private final Book4NavigationActivity activity;

    private NavigationClickListener(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Book4NavigationActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is not examined; every click runs the same action.
        activity.downloadConfigAction();
    }
}
