/*
 * Shows a section's pages in a SimpleViewPager, one page at a time, with pull-refresh disabled.
 * onStart creates the SlidePagerAdapter once and reuses it. That adapter binds items by position
 * and, on each page change, stores the position as currentIndex and shows, binds and hides
 * controls. The pager stays hidden until onPageChanged moves it to currentIndex. Touch and tap
 * handling go through SimplePageTouchListener and an EventBus post.
 */
package org.noear.ddcat.controller.site;

import android.util.Log;
import android.view.View;

import ext.widget.view.pager.SimpleViewPager;

import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.SlidePagerAdapter;
import org.noear.ddcat.controller.adapter.SlideScrollListener;

public class SimplePageSectionFragment extends PagedSectionFragment {
    SimpleViewPager pager;

    /**
     * Set true by onPageChanged and false by onSectionReset.
     */
    boolean scrolling = false;
    /**
     * Written by SimplePageTouchListener when a touch goes down, and compared with later x values
     * to detect a drag.
     */
    int lastTouchX = 0;

    @Override
    public final boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public final void onPageChanged() {
        // With no pages there is nothing to move to, and the pager stays hidden.
        if (section.pages.getCount() == 0) {
            return;
        }

        scrolling = true;
        int current = section.pages.currentIndex;

        pager.setCurrentItem(current, false);

        // Only index 0 is shown by hand, as in ViewPagerSectionFragment; items at other indexes
        // are shown by the pageChangeListener.
        if (current == 0) {
            org.noear.ddcat.model.PageItem item = section.pages.getItem(current);
            section.showItem(item);
        }

        pager.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSectionReset() {
        scrolling = false;
    }


    @Override
    public void onStart() {
        super.onStart();

        // The adapter and its listeners are built only on the first start and kept for later
        // starts.
        if (this.loaderController == null) {
            this.loaderController = new SlidePagerAdapter();
            loaderController.itemCreatedListener = (position, adapter) -> {
                    org.noear.ddcat.model.PageItem item = this.section.pages.getItem(position);
                    adapter.bind(item);
            };

            loaderController.pageChangeListener = (position) -> {
                Log.v("currentIndex", String.valueOf(position));

                org.noear.ddcat.model.PageItem item;
                // Pager positions equal page indexes here, as this class has no reversed mode.
                section.pages.currentIndex = position;
                item = this.section.pages.getItem(position);

                this.section.showItem(item);
                this.section.bindItem(item);
                this.section.activity.hideControls();
            };
        }

        // The pager is kept hidden until onPageChanged reveals it.
        pager.setVisibility(View.GONE);
        pager.setOffscreenPageLimit(4);
        pager.setPageMargin(ViewUtils.dp2px(10.0F));

        SlidePagerAdapter adp = this.loaderController;
        SimpleViewPager vp = this.pager;

        // The adapter is pointed at the section's pages and this fragment before it is set on the
        // pager.
        adp.source = this.section.pages;
        adp.host = this;
        vp.setAdapter(adp);
        vp.setOnPageChangeListener(new SlideScrollListener(adp));

        vp.setOnTouchListener(SimplePageTouchListener.create(this));

        GestureHelper.attach(vp, (event, arg) -> {
            if (event == GestureType.onSingleTapUp) {
                // Taps are not handled here; their coordinates are posted as
                // "section1_click_gesture" for a subscriber elsewhere.
                EventBus.post("section1_click_gesture", vp, arg.getX(), arg.getY());
            }

            return false;
        });

        // Starts the first load going backward through the inherited loadPage.
        this.loadPage(false);
    }
}
