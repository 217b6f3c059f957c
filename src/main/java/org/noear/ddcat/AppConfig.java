package org.noear.ddcat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import org.noear.ddcat.dao.UserSession;

/**
 * Device class, app version, the server address and the answers about the signed-in user.
 */
public final class AppConfig {
    /**
     * The server the app talks to (sites list, update check, logs); it ends with "/". Taken from
     * the stored setting "baseUrl", else the system property ddcat.baseUrl, else this machine.
     */
    public static String baseUrl = loadBaseUrl();

    /**
     * Runs once, when the class first loads. If that happens before App.onCreate, the context is
     * null and the stored setting is not read.
     */
    private static String loadBaseUrl() {
        String def = System.getProperty("ddcat.baseUrl", "http://127.0.0.1:8080/");
        Context context = App.getContext();
        if (context == null) {
            return def;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("baseUrl", def);
    }

    /** The maker's home page, opened from the side menu and the plugin store title. */
    public static String getHomeUrl() {
        return baseUrl;
    }

    /** Phones have a smallest width under 600dp; they run in portrait with the compact layouts. */
    public static boolean isPhone() {
        // Needs App.onCreate to have run, since the context is used unguarded. A width of exactly
        // 600dp counts as a tablet.
        return App.getContext().getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isTablet() {
        return !isPhone();
    }

    private static PackageInfo packageInfo() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Wrapped unchecked, so versionName and versionCode need no try.
            throw new IllegalStateException(e);
        }
    }

    public static String versionName() {
        return packageInfo().versionName;
    }

    public static int versionCode() {
        return packageInfo().versionCode;
    }

    public static boolean isLoggedIn() {
        // A userId of 0 or below means nobody is signed in.
        return UserSession.userId > 0;
    }

    public static boolean isMember() {
        // vipLevel counts only while userId is positive.
        return isLoggedIn() && UserSession.vipLevel > 0;
    }

    /** Immersive mode needs the translucent bars of Android 4.4. */
    public static boolean isSaveAllowed() {
        // True from API 19 up.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The text of the app's share sheet: its name and home page. */
    public static String shareText() {
        // The app name, one space, then baseUrl.
        return App.getContext().getString(R.string.app_name) + " " + getHomeUrl();
    }
}
