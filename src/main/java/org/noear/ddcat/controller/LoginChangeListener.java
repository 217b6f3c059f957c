/*
 * Rebinds the home user header when a login event arrives, ignoring the event payload.
 */
package org.noear.ddcat.controller;

import me.util.callback.Callback;

final class LoginChangeListener implements Callback {
    private final HomeFragment owner;

    LoginChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object any) {
        owner.bindUserHeader(owner.titleView, owner.avatarView);
    }
}
