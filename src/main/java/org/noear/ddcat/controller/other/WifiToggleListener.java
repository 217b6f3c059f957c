/*
 * Switch callback that stores the value through ThemeManager.setShowCovers, but only when
 * AppConfig.isLoggedIn holds.
 */
package org.noear.ddcat.controller.other;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

import me.util.callback.Callback;

final class WifiToggleListener implements Callback {
    private static final WifiToggleListener INSTANCE = new WifiToggleListener();

    private WifiToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean)val;
        // Success is silent; only the refused case shows a hint, and then nothing is stored.
        if (AppConfig.isLoggedIn()) {
            ThemeManager.setShowCovers(checked);
        } else {
            DialogUtils.showMessage(R.string.hint_only_phone);
        }
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
