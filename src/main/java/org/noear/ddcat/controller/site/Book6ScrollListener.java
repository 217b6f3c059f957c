/*
 * Hides the activity's section bar as soon as the list starts flinging; touch scrolling and
 * stopping leave its visibility as it was.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AbsListView;

final class Book6ScrollListener implements AbsListView.OnScrollListener {
    final Book6NavigationActivity activity;

    Book6ScrollListener(Book6NavigationActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the fling state hides the bar; this listener never shows it again.
        if (scrollState == SCROLL_STATE_FLING) {
            activity.sectionBar.setVisibility(View.GONE);
        }
    }
}
