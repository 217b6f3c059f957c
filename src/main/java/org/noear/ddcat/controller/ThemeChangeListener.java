/*
 * Handles "On_HomeBg_Change": reloads the home background and grid layout, then makes the grid
 * rebind its cards.
 */
package org.noear.ddcat.controller;

import me.util.callback.Callback;

final class ThemeChangeListener implements Callback {
    private final HomeFragment owner;

    ThemeChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object any) {
        owner.loadHomeBackground();
        owner.adapter.notifyDataSetChanged();
    }
}
