/*
 * Singleton callback that saves the Wi-Fi-only download switch to PrefStore under a fixed key.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;
import me.utils.prefs.PrefStore;

final class WifiOnlySwitchHandler implements Callback {
    private static final WifiOnlySwitchHandler INSTANCE = new WifiOnlySwitchHandler();
    private WifiOnlySwitchHandler() {

    }
    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object obj){
        // obj must be a non-null Boolean; null would throw when booleanValue unboxes it.
        Boolean state = (Boolean)obj;
        // The key must match the one read by WifiSettings.isWifiOnlyDown.
        PrefStore.setBoolean("isWIFIOnlyDown", state.booleanValue());
    }
}
