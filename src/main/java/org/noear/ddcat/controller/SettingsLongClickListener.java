/*
 * Long-pressing the action button opens the theme picker, but does nothing in night mode.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.ThemeManager;

final class SettingsLongClickListener implements View.OnLongClickListener {
    private final HomeFragment owner;

    private SettingsLongClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener of(HomeFragment owner) {
        return new SettingsLongClickListener(owner);
    }

    @Override
    public final boolean onLongClick(View view) {
        if (ThemeManager.isNightMode() == false) {
            Navigator.openThemes(owner);
        }

        // The press is consumed either way, so no click follows.
        return true;
    }
}
