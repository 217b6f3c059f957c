/*
 * Passes the index of each newly selected page to SlidePagerAdapter's pageChangeListener, and does
 * nothing while that listener is null.
 */
package org.noear.ddcat.controller.adapter;

import android.support.v4.view.ViewPager;

public final class SlideChangeForwarder extends ViewPager.SimpleOnPageChangeListener {

    final SlidePagerAdapter owner;
    public SlideChangeForwarder(SlidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        if (owner.pageChangeListener != null)
            owner.pageChangeListener.onResult(position);
    }

}
