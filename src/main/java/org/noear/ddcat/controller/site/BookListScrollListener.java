/*
 * Keeps the section's reading position in step with scrolling and hides the activity's controls
 * when scrolling stops. It reads the fragment's section and layoutManager, so it must be added
 * only after onStart has set them.
 */
package org.noear.ddcat.controller.site;

import android.support.v7.widget.RecyclerView;

final class BookListScrollListener
        extends
        RecyclerView.OnScrollListener {
    final BookListFragment fragment;

    BookListScrollListener(final BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0) {
            this.fragment.section.activity.hideControls();
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The first visible display position is converted to data order when the list is reversed,
        // and only then stored.
        int i = this.fragment.layoutManager.findFirstVisibleItemPosition();
        if (this.fragment.section.isReversed()) {
            i = this.fragment.section.data.reverseIndex(i);
        }

        this.fragment.section.updatePosition(i);
    }
}
