/*
 * Forwards each page selection of WidgetPagerAdapter's pager to the adapter's pageListener, when
 * one is set, with the position and the screen held at that position.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WidgetPagerAdapter owner;

    PageChangeListener(WidgetPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        if (owner.pageListener != null) {
            owner.pageListener.onItemClick(position, owner.widgets.get(position));
        }
    }
}
