/*
 * Handles a tap on the home title. A positive UserSession.userId opens favorites from the
 * fragment; otherwise the login screen opens from the fragment's host.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.UserSession;

final class ActionClickListener implements View.OnClickListener {
    private final HomeFragment owner;

    private ActionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener of(HomeFragment owner) {
        return new ActionClickListener(owner);
    }

    @Override
    public final void onClick(View view) {
        // Unlike AvatarClickListener, night mode does not bypass login here.
        if (UserSession.userId > 0) {
            Navigator.openFavorites(owner);
        } else {
            Navigator.openLogin(owner.host);
        }
    }
}
