package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

/**
 * Stateless single instance; the value must be a Boolean or the cast throws.
 */
final class TipsToggleListener implements Callback {
    private static final TipsToggleListener INSTANCE = new TipsToggleListener();

    private TipsToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean)val;
        SettingsController.setAllAddinCheck(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
