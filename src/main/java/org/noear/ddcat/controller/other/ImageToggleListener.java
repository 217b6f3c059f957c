package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

/**
 * Stateless single instance; the switch value is cast to Boolean, so a non-Boolean value throws
 * ClassCastException.
 */
final class ImageToggleListener implements Callback {
    private static final ImageToggleListener INSTANCE = new ImageToggleListener();

    private ImageToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean)val;
        SettingsController.setAllAddinSearch(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
