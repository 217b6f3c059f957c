/*
 * Tracks the reading position as the chapter list scrolls, and saves it.
 */
package org.noear.ddcat.controller.site;

import android.support.v7.widget.RecyclerView;

import org.noear.ddcat.dao.database.BookDao;

final class PagerChangeListener extends RecyclerView.OnScrollListener {
    final Book4NavigationActivity activity;

    PagerChangeListener(Book4NavigationActivity book4NavigationActivity) {
        this.activity = book4NavigationActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView adVar, int i) {
        super.onScrollStateChanged(adVar, i);
        // State 0 is SCROLL_STATE_IDLE: once scrolling stops, the loading and empty views are
        // hidden (8 is View.GONE).
        if (i == 0) {
            this.activity.loadingView.setVisibility(8);
            this.activity.emptyView.setVisibility(8);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = this.activity.layoutManager.findFirstVisibleItemPosition();
        if (this.activity.chapterData != null) {
            // Updates and saves only when the first visible item changes. For example, first 4 of
            // 20 shows "5/20" and stores 4 as the last chapter through the shared book.
            if (this.activity.chapterData.position != first) {
                this.activity.chapterData.position = first;
                this.activity.subtitleView.setText((first + 1) + "/" + this.activity.chapterData.getCount());
                BookDao.updateLastChapter(Book4NavigationActivity.sharedBook.getId(), Book4NavigationActivity.sharedBook.url, Integer.valueOf(first));
            }
        }
    }
}
