/*
 * Reads the Wi-Fi-only download flag from ThemeManager.prefs, which defaults to true.
 */
package org.noear.ddcat.dao;

public final class WifiSettings {
    public static Boolean isWifiOnlyDown() {
        return ThemeManager.prefs.getBoolean("isWIFIOnlyDown", true);
    }
}
