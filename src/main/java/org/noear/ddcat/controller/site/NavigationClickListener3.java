/*
 * Shared click listener that ignores the clicked view and calls
 * Section1NavigationActivity.onNavigationClick; one stateless instance serves every caller.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationClickListener3 implements View.OnClickListener {
    private static final NavigationClickListener3 INSTANCE = new NavigationClickListener3();

    private NavigationClickListener3() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        Section1NavigationActivity.onNavigationClick();
    }
}
