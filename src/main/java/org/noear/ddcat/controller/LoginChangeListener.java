package org.noear.ddcat.controller;

import me.event.bus.Callback;

final class LoginChangeListener implements Callback {
    private final HomeFragment owner;

    LoginChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object any) {
        owner.bindUserHeader(owner.titleView, owner.avatarView);
    }
}
