/*
 * Shared switch callback that passes the toggled value to SettingsController.setAllAddinCheck;
 * getInstance hands out the single eager instance.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class AllAddinCheckToggleListener implements Callback {
    private static final AllAddinCheckToggleListener INSTANCE = new AllAddinCheckToggleListener();

    private AllAddinCheckToggleListener() {
    }

    public final void onResult(Object val) {
        // The value must be a Boolean; any other type throws ClassCastException here.
        Boolean checked = (Boolean)val;
        SettingsController.setAllAddinCheck(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
