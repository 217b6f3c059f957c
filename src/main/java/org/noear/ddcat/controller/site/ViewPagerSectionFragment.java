/*
 * Shows a section's pages in a ViewPager with pull-refresh enabled and support for reversed
 * reading order. In reversed mode, pager positions and page indexes are converted with
 * pages.mapIndex, and items are fetched with getReversedItem. This way pages.currentIndex always
 * holds a page index. onStart builds the SlidePagerAdapter once and subscribes to
 * "direction_change", which onDestroy removes. It then hides the pager until onPageChanged moves
 * it to the current page and shows it.
 */
package org.noear.ddcat.controller.site;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.SlideChangeForwarder;
import org.noear.ddcat.controller.adapter.SlidePagerAdapter;

public class ViewPagerSectionFragment extends PagedSectionFragment {
    ViewPager pager;

    boolean scrolling = false;
    int lastTouchX = 0;

    @Override
    public final boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public final void onPageChanged() {
        if (section.pages.getCount() == 0) {
            return;
        }

        scrolling = true;
        int current = section.pages.currentIndex;
        // In reversed mode the page index is always converted to a pager position; in normal order
        // index 0 leaves the pager where it is.
        if (section.isReversed()) {
            pager.setCurrentItem(section.pages.mapIndex(current), false);
        } else if (current > 0) {
            pager.setCurrentItem(current, false);
        }

        // Moving to the current item fires no page change, so pager position 0 is shown here by hand.
        if ((section.isReversed() ? section.pages.mapIndex(current) : current) == 0) {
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
    public void onDestroy() {
        EventBus.unsubscribe("direction_change", this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.loaderController == null) {
            this.loaderController = new SlidePagerAdapter();
            // pos is a pager position; reversed mode fetches the item through getReversedItem, not
            // through a mapped index.
            loaderController.itemCreatedListener = (pos, adapter) -> {
                if (section.isReversed()) {
                    org.noear.ddcat.model.PageItem item = this.section.pages.getReversedItem(pos);
                    adapter.bind(item);
                } else {
                    org.noear.ddcat.model.PageItem item = this.section.pages.getItem(pos);
                    adapter.bind(item);
                }
            };

            loaderController.pageChangeListener = (pos) -> {
                Log.v("currentIndex", String.valueOf(pos));

                org.noear.ddcat.model.PageItem item;
                if (section.isReversed()) {
                    // The pager position is mapped back, so currentIndex stores the page index in
                    // both orders.
                    section.pages.currentIndex = section.pages.mapIndex(pos);
                    item = this.section.pages.getReversedItem(pos);
                }else{
                    section.pages.currentIndex = pos;
                    item = this.section.pages.getItem(pos);
                }


                this.section.showItem(item);
                this.section.bindItem(item);
                this.section.activity.hideControls();
            };
        }


        // A direction change re-runs onPageChanged, which moves the pager to the position for the
        // current order.
        EventBus.subscribe("direction_change", this, new DirectionChangeListener(this));

        pager.setVisibility(View.GONE);
        pager.setOffscreenPageLimit(4);
        pager.setPageMargin(ViewUtils.dp2px(10.0F));

        SlidePagerAdapter adp = this.loaderController;
        ViewPager vp = this.pager;

        adp.source = this.section.pages;
        adp.host = this;
        vp.setAdapter(adp);
        // The adapter is hooked up as for SimplePageSectionFragment, but page changes reach it
        // through SlideChangeForwarder.
        vp.setOnPageChangeListener(new SlideChangeForwarder(adp));

        vp.setOnTouchListener(ViewPagerTouchListener.create(this));

        GestureHelper.attach(vp, (event, arg) -> {
            if (event == GestureType.onSingleTapUp) {
                // Tap coordinates are posted as "section1_click_gesture"; every gesture returns
                // false.
                EventBus.post("section1_click_gesture", vp, arg.getX(), arg.getY());
            }

            return false;
        });

        // Starts the first load going backward through the inherited loadPage.
        this.loadPage(false);
    }
}
