/*
 * Shared click listener that ignores the view and forwards each click to
 * Section1NavigationActivity.onSectionClick; it is stateless and created once.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section1ClickListener implements View.OnClickListener {
    private static final Section1ClickListener INSTANCE = new Section1ClickListener();

    private Section1ClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        Section1NavigationActivity.onSectionClick();
    }
}
