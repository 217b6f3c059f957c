/*
 * Click listener that calls Book4NavigationActivity's static refreshSections with the activity
 * bound at creation, so any click refreshes that activity's sections; the clicked view is ignored.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Book4NavClickListener
        implements
        View.OnClickListener {
    private final Book4NavigationActivity activity;

    private Book4NavClickListener(final Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final Book4NavigationActivity activity) {
        return new Book4NavClickListener(activity);
    }

    @Override
    public final void onClick(final View v) {
        Book4NavigationActivity.refreshSections(this.activity);
    }
}
