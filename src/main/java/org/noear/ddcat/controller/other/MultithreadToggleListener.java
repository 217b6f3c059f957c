/*
 * Shared switch callback that passes the toggled value to SettingsController.setMultithread;
 * getInstance hands out the single eager instance.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class MultithreadToggleListener implements Callback {
    private static final MultithreadToggleListener INSTANCE = new MultithreadToggleListener();

    private MultithreadToggleListener() {
    }

    public final void onResult(Object val) {
        // The value must be a Boolean; any other type throws ClassCastException here.
        Boolean checked = (Boolean)val;
        SettingsController.setMultithread(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
