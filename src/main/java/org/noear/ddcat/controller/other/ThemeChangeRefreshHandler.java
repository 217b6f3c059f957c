/*
 * Theme change callback for the settings screen that repaints the window background with the
 * current theme's bgColor and re-applies the style of the header and all seven switches, ignoring
 * the event payload.
 */
package org.noear.ddcat.controller.other;

import android.graphics.drawable.ColorDrawable;

import me.util.callback.Callback;
import org.noear.ddcat.dao.ThemeManager;

final class ThemeChangeRefreshHandler implements Callback {
    private final SettingsController owner;

    ThemeChangeRefreshHandler(SettingsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj){
        // A new ColorDrawable is made on each event from ThemeManager.current(), so the color is
        // read at event time.
        owner.host.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeManager.current().bgColor));
        owner.headerTitle.applyStyle();

        owner.wifiOnlySwitch.applyStyle();
        owner.imageSwitch.applyStyle();
        owner.notifySwitch.applyStyle();
        owner.autoUpdateSwitch.applyStyle();
        owner.lockSwitch.applyStyle();
        owner.debugSwitch.applyStyle();
        owner.themeSwitch.applyStyle();
    }
}
