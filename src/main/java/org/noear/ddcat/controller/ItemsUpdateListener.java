/*
 * Item-click callback that casts the clicked item to LinkInfo and passes it, with the owning
 * HomeFragment, to onItemsUpdate; items must be LinkInfo.
 */
package org.noear.ddcat.controller;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.LinkInfo;

final class ItemsUpdateListener implements OnItemClickListener {
    private final HomeFragment owner;

    ItemsUpdateListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(Object source, Object item) {
        HomeFragment.onItemsUpdate(this.owner, (LinkInfo) item);
    }
}
