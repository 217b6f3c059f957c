/*
 * Pager adapter over a set of prebuilt BaseScreen views. setItems or setItemsVarargs numbers each
 * screen by its order, makes its tab view switch the pager to it, then installs this adapter and a
 * PageChangeListener on the pager. The pages are the screens themselves, added to and removed from
 * the pager's container as it needs them.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.util.callback.OnItemClickListener;

import org.noear.ddcat.widget.BaseScreen;

public final class WidgetPagerAdapter extends PagerAdapter {
    List<BaseScreen> widgets = new ArrayList<>();
    ViewPager pager;

    public final void setItems(ViewPager pageView, List<BaseScreen> items){
        pager = pageView;

        int index = 0;
        for(BaseScreen item : items) {
            widgets.add(item);
            item.index = index;
            bindClick(item);
            index++;
        }

        setupPager(pageView);
    }

    /**
     * Reads exactly the first four arguments: fewer throw ArrayIndexOutOfBoundsException, and any
     * beyond the fourth are ignored.
     */
    public final void setItemsVarargs(ViewPager pageView, BaseScreen...widgets){
        pager = pageView;

        int index = 0;
        for (int i = 0, len = 4; i < len; i++){
            BaseScreen widget = widgets[i];
            this.widgets.add(widget);
            widget.index = index;
            bindClick(widget);
            index++;
        }

        setupPager(pageView);
    }

    private void setupPager(ViewPager pageView){
        pageView.setAdapter(this);
        // Keeping up to five pages on each side of the current one means that with four screens
        // none is destroyed, since no two pages are more than three apart.
        pageView.setOffscreenPageLimit(5);
        pageView.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void bindClick(BaseScreen widget){
        widget.tabView.setOnClickListener(PageClickListener.create(this, widget));
    }

    public OnItemClickListener<Integer, BaseScreen> pageListener;

    @Override
    public final int getCount() {
        return widgets.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        BaseScreen widget = widgets.get(position);
        container.addView(widget);
        return widget;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(widgets.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
