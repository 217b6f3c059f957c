package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

/**
 * Stateless single instance; the switch value is cast to Boolean, so a non-Boolean value throws
 * ClassCastException.
 */
final class ArchiveToggleListener implements Callback {
    private static final ArchiveToggleListener INSTANCE = new ArchiveToggleListener();

    private ArchiveToggleListener() {
    }

    public final void onResult(Object val) {
        Boolean checked = (Boolean)val;
        SettingsController.setMultithread(checked);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
