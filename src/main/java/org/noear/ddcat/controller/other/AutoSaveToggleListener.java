/*
 * Switch callback that stores the immersive setting through ThemeManager, then tells the user
 * either to restart or that immersion is unavailable.
 */
package org.noear.ddcat.controller.other;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

import me.util.callback.Callback;

final class AutoSaveToggleListener implements Callback {
    private static final AutoSaveToggleListener INSTANCE = new AutoSaveToggleListener();

    private AutoSaveToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean)val;
        ThemeManager.setImmersive(checked);
        // The setting is already stored before this check, so it is saved in both branches; only
        // the message depends on isSaveAllowed.
        if (AppConfig.isSaveAllowed()) {
            DialogUtils.showMessage(R.string.hint_app_restart);
        } else {
            DialogUtils.showMessage(R.string.hint_no_immersion);
        }
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
