/*
 * Click listener that WidgetPagerAdapter puts on each screen's tab view; a tap scrolls the
 * adapter's pager, with animation, to that screen's page.
 */
package org.noear.ddcat.controller.adapter;

import android.view.View;

import org.noear.ddcat.widget.BaseScreen;

final class PageClickListener implements View.OnClickListener {

    private final WidgetPagerAdapter pageAdapter;
    private final BaseScreen widget;

    private PageClickListener(WidgetPagerAdapter pageAdapter, BaseScreen widget) {
        this.pageAdapter = pageAdapter;
        this.widget = widget;
    }

    public static View.OnClickListener create(WidgetPagerAdapter pageAdapter, BaseScreen widget) {
        return new PageClickListener(pageAdapter, widget);
    }

    @Override
    public final void onClick(View view) {
        WidgetPagerAdapter adapter = pageAdapter;
        BaseScreen widget = this.widget;
        // The index was assigned by WidgetPagerAdapter in the order the screens were added, so it
        // equals the screen's page position.
        adapter.pager.setCurrentItem(widget.index, true);
    }
}
