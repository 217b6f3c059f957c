package org.noear.ddcat.controller.site;

import android.support.a.b.ad;
import android.support.a.b.aw;

/**
 * Keeps the section's reading position in step with scrolling, in data order.
 */
final class BookListScrollListener
        extends
        aw {
    final BookListFragment fragment;

    BookListScrollListener(final BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final ad recyclerView, final int newState) {
        super.a(recyclerView, newState);
        // State 0 is idle; the page-touch handler is notified once scrolling stops.
        if (newState == 0) {
            this.fragment.section.pageTouch.onScrollIdle();
        }
    }

    @Override
    public final void a(final ad recyclerView, final int dx, final int dy) {
        super.a(recyclerView, dx, dy);

        int i = this.fragment.layoutManager.e();
        // The layout manager reports list order; reversed sections convert it to data order before
        // storing.
        if (this.fragment.section.isReversed()) {
            i = this.fragment.section.data.reverseIndex(i);
        }

        this.fragment.section.updatePosition(i);
    }
}
