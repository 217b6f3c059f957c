/*
 * Switch callback that stores whether picture lines show and posts a list_line_change event
 * carrying the new value.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;
import me.utils.prefs.PrefStore;

import org.noear.ddcat.utils.EventBus;

final class PicLineSwitchListener implements Callback {

    /**
     * Holds no state, so one shared instance serves every switch it is attached to.
     */
    private static final PicLineSwitchListener INSTANCE = new PicLineSwitchListener();


    private PicLineSwitchListener() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object o) {
        // Expects a Boolean; any other result type throws ClassCastException here.
        Boolean b = (Boolean) o;
        PrefStore.putBoolean("showPicLine", b);
        EventBus.post("list_line_change", new Object[]{b});
    }
}
