package org.noear.ddcat.controller;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    private final HomeFragment owner;

    private SearchFocusChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnFocusChangeListener of(HomeFragment owner) {
        return new SearchFocusChangeListener(owner);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus for any reason, not only a submitted search, restores the status bar style.
        if (!hasFocus)
            owner.host.applyStatusBarStyle();
    }
}
