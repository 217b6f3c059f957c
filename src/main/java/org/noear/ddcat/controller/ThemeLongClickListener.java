/*
 * Long-pressing the tab view toggles night mode and reruns refreshData, which swaps the search
 * hint and empties or refills the menu grid.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeLongClickListener implements View.OnLongClickListener {
    private final HomeFragment owner;

    private ThemeLongClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener of(HomeFragment owner) {
        return new ThemeLongClickListener(owner);
    }

    @Override
    public final boolean onLongClick(View view) {
        ThemeManager.setNightMode(!ThemeManager.isNightMode());
        owner.refreshData();

        // Consumes the press so no click follows.
        return true;
    }
}
