/*
 * Routes clicks to Book4NavigationActivity.handleActionClick for the activity captured at
 * creation. Instances come only from newInstance, because the constructor is private.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private ActivityActionClickListener(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener newInstance(Book4NavigationActivity activity) {
        return new ActivityActionClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        Book4NavigationActivity.handleActionClick(this.activity);
    }
}
