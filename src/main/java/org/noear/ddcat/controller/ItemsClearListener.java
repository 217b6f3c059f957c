package org.noear.ddcat.controller;

import me.common.func.Callback;

/**
 * Callback that clears the owner's items, ignoring the value.
 */
final class ItemsClearListener implements Callback {
    private final HomeFragment owner;

    ItemsClearListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        HomeFragment.onItemsClear(owner);
    }
}
