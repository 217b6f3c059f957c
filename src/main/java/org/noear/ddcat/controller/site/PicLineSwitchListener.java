package org.noear.ddcat.controller.site;

import me.utils.callback.Callback;
import me.utils.prefs.PrefStore;

import org.noear.ddcat.util.EventBus;

/**
 * Stateless singleton that stores the switch state under "showPicLine" and notifies listeners.
 */
final class PicLineSwitchListener implements Callback {

    private static final PicLineSwitchListener INSTANCE = new PicLineSwitchListener();


    private PicLineSwitchListener() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object o) {
        Boolean b = (Boolean) o;
        PrefStore.putBoolean("showPicLine", b);
        // The new value travels as the single element of the event payload.
        EventBus.post("list_line_change", new Object[]{b});
    }
}
