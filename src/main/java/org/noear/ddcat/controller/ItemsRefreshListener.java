package org.noear.ddcat.controller;

import me.common.func.Callback;

/**
 * Callback that refreshes the owner's items, ignoring the value.
 */
final class ItemsRefreshListener implements Callback {
    private final HomeFragment owner;

    ItemsRefreshListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        HomeFragment.onItemsRefresh(this.owner);
    }
}
