package org.noear.ddcat.controller.adapter;

import android.support.v4.view.bk;

/**
 * Forwards a page callback to the adapter's pageListener, with the screen at that position.
 */
final class PageChangeListener implements bk {
    final WidgetPagerAdapter owner;

    PageChangeListener(WidgetPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int p1) {
        // The listener is optional; without it page changes are ignored.
        if (owner.pageListener != null) {
            owner.pageListener.onItemAction(p1, owner.widgets.get(p1));
        }
    }
}
