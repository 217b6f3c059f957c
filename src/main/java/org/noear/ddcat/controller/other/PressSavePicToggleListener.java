/*
 * Shared switch callback that passes the toggled value to SettingsController.setPressSavePic;
 * getInstance hands out the single eager instance.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class PressSavePicToggleListener implements Callback {
    private static final PressSavePicToggleListener INSTANCE = new PressSavePicToggleListener();

    private PressSavePicToggleListener() {
    }

    public final void onResult(Object val) {
        // The value must be a Boolean; any other type throws ClassCastException here.
        Boolean checked = (Boolean)val;
        SettingsController.setPressSavePic(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
