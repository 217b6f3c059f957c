package org.noear.ddcat.controller.adapter;

import android.support.v4.view.bk;

/**
 * Passes the pager's page number on to the adapter's pageChangeListener, if one is set.
 */
public final class SlideChangeForwarder implements bk {

    final SlidePagerAdapter owner;
    public SlideChangeForwarder(SlidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int p1) {
        if (owner.pageChangeListener != null)
            owner.pageChangeListener.call(p1);
    }

}
