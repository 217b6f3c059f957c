/*
 * Switch callback that stores whether titles show as the showTitle preference; unlike the
 * picture-line switch, it posts no event.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;
import me.utils.prefs.PrefStore;

final class TitleSwitchListener implements Callback {

    private static final TitleSwitchListener INSTANCE = new TitleSwitchListener();

    private TitleSwitchListener() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object o) {
        // A result that is not a Boolean throws ClassCastException here.
        Boolean b = (Boolean) o;
        PrefStore.putBoolean("showTitle", b);
    }
}
