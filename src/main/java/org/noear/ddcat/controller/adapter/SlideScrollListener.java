/*
 * Reports each selected page index to SlidePagerAdapter's pageChangeListener when that listener is
 * set, passing the position on unchanged.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v4.view.ViewPager;

public final class SlideScrollListener extends ViewPager.SimpleOnPageChangeListener {
    final SlidePagerAdapter owner;

    public SlideScrollListener(SlidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onResult(position);
        }
    }
}
