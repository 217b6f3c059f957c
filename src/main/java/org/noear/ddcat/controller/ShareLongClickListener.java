/*
 * Long-pressing the shortcut view opens a share screen with the app's share text, and returning
 * true keeps a click from following.
 */
package org.noear.ddcat.controller;

import android.view.View;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;

final class ShareLongClickListener implements View.OnLongClickListener {
    private final HomeFragment owner;

    private ShareLongClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener of(HomeFragment owner) {
        return new ShareLongClickListener(owner);
    }

    @Override
    public final boolean onLongClick(View view) {
        // AppConfig.shareText() is read fresh on each press.
        Navigator.openShare(owner, AppConfig.shareText());
        return true;
    }
}
