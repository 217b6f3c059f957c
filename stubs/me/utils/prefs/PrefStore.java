/*
 * Keeps settings in the application's default SharedPreferences; setters use apply(), so later
 * reads see the value at once while the disk write happens later.
 */
package me.utils.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.noear.ddcat.App;

/**
 * Stand-in for the outside library's static preference store, written from its callers in this
 * app. It keeps the values in the default SharedPreferences of the application context.
 */
public final class PrefStore {
    private PrefStore() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putInt(String key, int value) {
        setInt(key, value);
    }

    public static void put(String key, int value) {
        setInt(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public static void put(String key, boolean value) {
        setBoolean(key, value);
    }

    public static void setFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }
}
