/*
 * Long-pressing the more view opens settings from the host, except in night mode, where nothing
 * opens.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.ThemeManager;

final class LoginLongClickListener implements View.OnLongClickListener {
    private final HomeFragment owner;

    private LoginLongClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener of(HomeFragment owner) {
        return new LoginLongClickListener(owner);
    }

    @Override
    public final boolean onLongClick(View view) {
        if (ThemeManager.isNightMode() == false) {
            Navigator.openSettings(owner.host);
        }

        // Returning true consumes the long press in both modes, so no click follows.
        return true;
    }
}
