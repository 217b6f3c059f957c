/*
 * Switch callback that stores the value through ThemeManager.setTranslucentNav, but only when
 * AppConfig.isLoggedIn holds.
 */
package org.noear.ddcat.controller.other;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

import me.util.callback.Callback;

final class NotifyToggleListener implements Callback {
    private static final NotifyToggleListener INSTANCE = new NotifyToggleListener();

    private NotifyToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean) val;
        // When the check fails, nothing is stored and hint_only_phone replaces the restart notice.
        if (AppConfig.isLoggedIn()) {
            ThemeManager.setTranslucentNav(checked);
            DialogUtils.showMessage(R.string.hint_app_restart);
        } else {
            DialogUtils.showMessage(R.string.hint_only_phone);
        }
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
