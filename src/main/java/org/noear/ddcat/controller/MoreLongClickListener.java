/*
 * Long-pressing the avatar opens the profile when UserSession.userId is positive and the messages
 * screen otherwise.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.UserSession;

final class MoreLongClickListener implements View.OnLongClickListener {
    private final HomeFragment owner;

    private MoreLongClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener of(HomeFragment owner) {
        return new MoreLongClickListener(owner);
    }

    @Override
    public final boolean onLongClick(View view) {
        if (UserSession.userId > 0) {
            Navigator.openProfile(owner);
        } else {
            Navigator.openMessages(owner);
        }

        // Returning true consumes the press, so the avatar's tap handler does not also run.
        return true;
    }
}
