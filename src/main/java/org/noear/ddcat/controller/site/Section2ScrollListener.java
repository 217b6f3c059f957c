/*
 * Tracks the first visible chapter row in Section2NavigationActivity. It saves that row for the
 * current node and moves the section bar, and it hides the overlay bars while the list flings.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AbsListView;

import org.noear.ddcat.utils.TimeUtils;

final class Section2ScrollListener
        implements
        AbsListView.OnScrollListener {
    final Section2NavigationActivity activity;

    Section2ScrollListener(final Section2NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Runs only when the first visible row has changed and both the static navParams and
        // chapterModel exist, so repeated callbacks at the same row do nothing. The bar's range is
        // count() - 1, so 50 items span 0..49.
        if (Section2NavigationActivity.navParams != null && this.activity.chapterModel != null && this.activity.chapterModel.scrollPosition != firstVisibleItem) {
            this.activity.chapterModel.scrollPosition = firstVisibleItem;
            Section2NavigationActivity.navParams.saveIndex(Section2NavigationActivity.navParams.currentNode.url, this.activity.chapterModel.scrollPosition);
            this.activity.sectionBar.update(this.activity.chapterModel.count() - 1, firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // 2 is AbsListView's SCROLL_STATE_FLING; the subtitle is then set to the current time.
        if (scrollState == 2) {
            this.activity.sectionBar.setVisibility(View.GONE);
            this.activity.lightBar.setVisibility(View.GONE);
            this.activity.overlayLayout.setVisibility(View.GONE);
            this.activity.subtitleView.setText(TimeUtils.now());
        }
    }
}
