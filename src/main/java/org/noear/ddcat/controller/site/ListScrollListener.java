/*
 * Keeps the section's reading position in step with the list scroll and hides the activity's
 * controls once scrolling stops; ListSectionFragment attaches it in onStart.
 */
package org.noear.ddcat.controller.site;

import android.support.v7.widget.RecyclerView;

//扩展 onScrolled 事件

final class ListScrollListener extends RecyclerView.OnScrollListener {
    final ListSectionFragment owner;

    ListScrollListener(ListSectionFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);

        // A state of 0 is RecyclerView.SCROLL_STATE_IDLE, so the controls are hidden when a scroll
        // settles, not during it.
        if (state == 0) {
            this.owner.section.activity.hideControls();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int x, int y) {
        super.onScrolled(recyclerView, x, y);

        // Gives the first visible adapter position; in reversed mode it is mapped back to a page
        // index before being stored, so the section always receives a page index.
        int position = this.owner.layoutManager.findFirstVisibleItemPosition();
        if (this.owner.section.isReversed()) {
            position = this.owner.section.pages.mapIndex(position);
        }

        this.owner.section.setPosition(position);
    }
}
