/*
 * Shared long-click listener whose result comes straight from
 * Section1NavigationActivity.onSectionLongClick, so that method decides whether the press is
 * consumed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section1LongClickListener implements View.OnLongClickListener {
    private static final Section1LongClickListener INSTANCE = new Section1LongClickListener();

    private Section1LongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean onLongClick(View view) {
        return Section1NavigationActivity.onSectionLongClick();
    }
}
