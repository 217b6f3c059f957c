/*
 * Click listener, made only through create, that forwards each click on its view to the given
 * activity's continueReading.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationContinueListener implements View.OnClickListener {
    private final Book4NavigationActivity activity;

    private NavigationContinueListener(Book4NavigationActivity host) {
        this.activity = host;
    }

    public static View.OnClickListener create(Book4NavigationActivity host) {
        return new NavigationContinueListener(host);
    }

    @Override
    public final void onClick(View view) {
        activity.continueReading();
    }
}
