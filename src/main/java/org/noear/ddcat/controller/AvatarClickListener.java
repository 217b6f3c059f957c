/*
 * Handles a tap on the home avatar. It opens favorites when the user is logged in or night mode is
 * on, and otherwise opens the login screen from the host.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;

final class AvatarClickListener implements View.OnClickListener {
    private final HomeFragment owner;

    private AvatarClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(HomeFragment owner) {
        return new AvatarClickListener(owner);
    }

    @Override
    public final void onClick(View view) {
        // Night mode alone is enough to reach favorites without a session.
        if (UserSession.userId > 0 || ThemeManager.isNightMode()) {
            Navigator.openFavorites(owner);
        } else {
            Navigator.openLogin(owner.host);
        }
    }
}
