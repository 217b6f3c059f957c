package org.noear.ddcat.controller;

import me.event.bus.Callback;

final class ThemeChangeListener implements Callback {
    private final HomeFragment owner;

    ThemeChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object any) {
        owner.loadHomeBackground();
        owner.adapter.notifyDataSetChanged();
    }
}
