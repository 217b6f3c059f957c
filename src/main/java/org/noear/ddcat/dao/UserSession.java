package org.noear.ddcat.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.noear.ddcat.App;

/**
 * The signed-in account. The fields are filled from the server's user record; save() keeps them on
 * the device so the sign-in survives a restart, logout() clears them. A userId of 0 means nobody
 * is signed in.
 */
public final class UserSession {
    public static long userId;
    public static String name;
    public static String icon;
    public static int sex;
    public static String city;
    public static String state;
    public static int level;
    public static int vipLevel;
    public static int days;
    public static String vipDate;
    /** Points shown on the profile page. */
    public static int count;

    /** Number of successful login checks in this run; checkLogin asks the server only once. */
    public static int checkCount;
    /** Set whenever the session is saved or cleared, so the home header knows to redraw. */
    public static boolean changed;
    /** 0 keeps the search-result title filter on. */
    public static int filterMode;

    /** Newest site engine version ("sited.v27") and site API level this app runs. */
    public static int maxVersion = 27;
    public static int minVersion = 27;
    public static int apiLevel = 3;

    static {
        // Runs the first time the class is used, so the fields hold the stored sign-in before any
        // caller reads them.
        load();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /**
     * How many sites may be installed: more for a VIP account.
     */
    public static int getAddinLimit() {
        // A VIP account may install 200 sites, any other account 50.
        return vipLevel > 0 ? 200 : 50;
    }

    /** The device's id, sent with a login. */
    public static String getUdid() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void load() {
        SharedPreferences sp = prefs();
        userId = sp.getLong("userId", 0);
        name = sp.getString("name", null);
        icon = sp.getString("icon", null);
        sex = sp.getInt("sex", 0);
        city = sp.getString("city", null);
        state = sp.getString("state", null);
        level = sp.getInt("level", 0);
        vipLevel = sp.getInt("vipLevel", 0);
        days = sp.getInt("days", 0);
        vipDate = sp.getString("vipDate", null);
    }

    public static void save() {
        prefs().edit()
                .putLong("userId", userId)
                .putString("name", name)
                .putString("icon", icon)
                .putInt("sex", sex)
                .putString("city", city)
                .putString("state", state)
                .putInt("level", level)
                .putInt("vipLevel", vipLevel)
                .putInt("days", days)
                .putString("vipDate", vipDate)
                .apply();
        // Set even when no field changed value.
        changed = true;
    }

    public static void logout() {
        // Clears the whole "user_session" file, not just the keys that save() writes.
        prefs().edit().clear().apply();
        // Reloading from the now empty file resets every field to its default: userId 0, the
        // strings null, the numbers 0.
        load();
        // The next checkLogin then asks the server again.
        checkCount = 0;
        changed = true;
    }
}
