package org.noear.ddcat.controller.site;

import android.support.a.b.aw;

//扩展 onScrolled 事件

final class ListScrollListener extends aw {
    final ListSectionFragment owner;

    ListScrollListener(ListSectionFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void a(android.support.a.b.ad recyclerView, int state) {
        super.a(recyclerView, state);

        // State 0 is idle: controls are hidden once scrolling stops.
        if (state == 0) {
            this.owner.section.activity.hideControls();
        }
    }

    @Override
    public final void a(android.support.a.b.ad recyclerView, int x, int y) {
        super.a(recyclerView, x, y);

        // Maps the first shown position back to a logical index in reversed mode before storing
        // it.
        int position = this.owner.layoutManager.e();
        if (this.owner.section.isReversed()) {
            position = this.owner.section.pages.mapIndex(position);
        }

        this.owner.section.setPosition(position);
    }
}
