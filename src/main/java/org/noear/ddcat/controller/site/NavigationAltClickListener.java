/*
 * Shared click listener that ignores the clicked view and calls
 * Section1NavigationActivity.onNavigationAltClick; it has no state, so a single instance is
 * reused.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationAltClickListener implements View.OnClickListener {
    private static final NavigationAltClickListener INSTANCE = new NavigationAltClickListener();

    private NavigationAltClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        Section1NavigationActivity.onNavigationAltClick();
    }
}
