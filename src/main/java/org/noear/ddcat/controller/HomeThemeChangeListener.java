package org.noear.ddcat.controller;

import me.util.callback.Callback;

/**
 * Callback that re-applies the theme to the owner, ignoring the value.
 */
final class HomeThemeChangeListener implements Callback {
    private final HomeFragment owner;

    HomeThemeChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object value) {
        // Runs for any value, null included, because the value is never read.
        owner.onThemeChanged();
    }
}
