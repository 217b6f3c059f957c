/*
 * Shared switch callback that passes the toggled value to SettingsController.setAllAddinSearch;
 * getInstance hands out the single eager instance.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class AllAddinSearchToggleListener implements Callback {
    private static final AllAddinSearchToggleListener INSTANCE = new AllAddinSearchToggleListener();

    private AllAddinSearchToggleListener() {
    }

    public final void onResult(Object val) {
        // The value must be a Boolean; any other type throws ClassCastException here.
        Boolean checked = (Boolean)val;
        SettingsController.setAllAddinSearch(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
