package org.noear.ddcat.controller;

import me.util.callback.Callback;

/**
 * Callback that refreshes the owner's items, ignoring the value.
 */
final class HomeLangChangeListener implements Callback {
    private final HomeFragment owner;

    HomeLangChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object value) {
        // Runs for any value, null included, because the value is never read.
        this.owner.onLangChanged();
    }
}
