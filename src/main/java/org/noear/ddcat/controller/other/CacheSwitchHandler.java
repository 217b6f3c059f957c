/*
 * Stateless singleton callback that passes the image switch's new state to
 * ThemeManager.setImageEnabled.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;
import org.noear.ddcat.dao.ThemeManager;

final class CacheSwitchHandler implements Callback {
    private static final CacheSwitchHandler INSTANCE = new CacheSwitchHandler();
    private CacheSwitchHandler() {

    }
    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object obj){
        // obj must be a Boolean; any other type throws ClassCastException here.
        Boolean state = (Boolean)obj;
        ThemeManager.setImageEnabled(state);
    }
}
