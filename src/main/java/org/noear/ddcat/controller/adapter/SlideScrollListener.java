package org.noear.ddcat.controller.adapter;

import android.support.v4.view.bk;

/**
 * Same forwarding as SlideChangeForwarder, and it calls the same pageChangeListener.
 */
public final class SlideScrollListener implements bk {
    final SlidePagerAdapter owner;

    public SlideScrollListener(SlidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int p1) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.call(p1);
        }
    }
}
