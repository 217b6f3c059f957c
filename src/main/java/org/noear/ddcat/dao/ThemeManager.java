/*
 * Reads and writes settings by key: flags and numbers go through PrefStore, and texts go straight
 * through prefs with an empty-string default. Theme colours are built lazily and cached in two
 * static fields. setTheme and setNightMode clear that cache through refresh, so the next current()
 * or colorScheme() call rebuilds it from the new values. Storage folders sit under getStorageDir,
 * which prefers a stored custom path, and dir() creates each folder on demand.
 */
package org.noear.ddcat.dao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import me.utils.prefs.PrefStore;
import org.noear.ddcat.App;
import org.noear.ddcat.model.CategoryItem;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.theme.ColorScheme2;
import org.noear.ddcat.theme.DarkTheme;
import org.noear.ddcat.theme.LightTheme;
import org.noear.ddcat.theme.ThemeColors;

/**
 * The app's stored settings: theme colours, night mode, home background, storage and the
 * switches of the settings screens. Values live in the same SharedPreferences as PrefStore.
 */
public final class ThemeManager {
    /** The store behind PrefStore, for callers that read a flag with their own default. */
    public static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());

    /**
     * Only init() sets this, and nothing here clears it, so isReady tells whether init has run at
     * least once in this process.
     */
    private static boolean ready;
    /**
     * colors and scheme stay null until their first read and again after refresh(). The readers
     * then fill them from the stored settings.
     */
    private static ThemeColors colors;
    private static ColorScheme scheme;

    public static void init() {
        // Clearing first means a colour read that happened before init cannot leave stale colours
        // cached past it.
        refresh();
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    /** Drops the cached colours, so the next read follows the stored settings. */
    public static void refresh() {
        // Only the two colour caches are cleared. Flags, numbers and texts are read from the store
        // on every call, so they need no refresh.
        colors = null;
        scheme = null;
    }

    /** Writes pending changes to disk before the app may be stopped. */
    public static void flush() {
        // commit() runs synchronously on the calling thread, unlike the apply() used by setString.
        prefs.edit().commit();
    }

    public static int getInt(String key) {
        return PrefStore.getInt(key, 0);
    }

    /**
     * Same store as the one-argument getInt, which is this call with a default of 0.
     */
    public static int getInt(String key, int def) {
        return PrefStore.getInt(key, def);
    }

    public static void setInt(String key, int value) {
        PrefStore.setInt(key, value);
    }

    /**
     * Every boolean getter below except isWifiOnly goes through here with its own default. The
     * default is true for showCovers, isDownloadEnabled, isImageEnabled and isImageSaveEnabled,
     * and false for the rest.
     */
    private static boolean flag(String key, boolean def) {
        return PrefStore.getBoolean(key, def);
    }

    private static void setFlag(String key, boolean value) {
        PrefStore.setBoolean(key, value);
    }

    //------------------------------------------------------------------ colours

    /** Page colours: dark in night mode, light otherwise. */
    public static ThemeColors current() {
        // The choice is made once per cache lifetime, so a night-mode change shows here only
        // because setNightMode calls refresh.
        if (colors == null) {
            colors = isNightMode() ? new DarkTheme() : new LightTheme();
        }
        return colors;
    }

    /** The picked accent scheme; ids are positions in ColorScheme.getAll(). */
    public static ColorScheme colorScheme() {
        if (scheme == null) {
            List<ColorScheme> all = ColorScheme.getAll();
            int id = getInt("theme_id", 0);
            // A stored id outside 0..size-1 falls back to the default scheme. For example, if
            // getAll() holds 5 schemes, ids 0 to 4 pick one, while 5 or -1 gives getDefault().
            scheme = (id >= 0 && id < all.size()) ? all.get(id) : ColorScheme.getDefault();
        }
        return scheme;
    }

    /** Pressed and stroke colours of outlined controls. */
    public static ColorScheme2 strokeScheme() {
        // Built fresh on each call from the cached scheme and colours, so it follows a refresh
        // without needing a cache of its own.
        ColorScheme2 cm = new ColorScheme2();
        cm.pressedColor = colorScheme().subTextColor;
        cm.strokeColor = current().lineColor;
        return cm;
    }

    public static void setTheme(int id) {
        setInt("theme_id", id);
        // refresh must follow the write, or colorScheme() keeps returning the previously cached
        // scheme.
        refresh();
    }

    public static boolean isNightMode() {
        return flag("isNightMode", false);
    }

    public static void setNightMode(boolean value) {
        setFlag("isNightMode", value);
        // Without this refresh, current() would keep the light or dark colours chosen before the
        // switch.
        refresh();
    }

    /** Resource drawn behind the window; 0 for none. */
    public static int getBackgroundRes() {
        return getInt("background_res", 0);
    }

    //------------------------------------------------------------------ home background

    public static boolean isHomeBgEnabled() {
        return flag("isHomeBgEnabled", false);
    }

    public static void setHomeBgEnabled(boolean value) {
        setFlag("isHomeBgEnabled", value);
    }

    /** Opacity of the home header over the background picture, 0 to 100. */
    public static int getHomeBgAlpha() {
        return getInt("homeBgAlpha", 60);
    }

    public static void setHomeBgAlpha(int value) {
        setInt("homeBgAlpha", value);
    }

    /** The home background opacity as two hex digits, for ThemeColors.textColor(alpha). */
    public static String mode() {
        // Scales 0..100 to 0..255 with integer division, then formats the result as lowercase hex.
        // For example, 60 gives 60*255/100 = 153, which is "99", 100 gives "ff" and 0 gives "00".
        // The result has two digits only while the stored value stays within 0..100.
        return String.format("%02x", getHomeBgAlpha() * 255 / 100);
    }

    public static boolean isLargeHeader() {
        return flag("isLargeHeader", false);
    }

    public static boolean isModernStyle() {
        return flag("isModernStyle", false);
    }

    public static boolean showCovers() {
        return flag("showCovers", true);
    }

    //------------------------------------------------------------------ window

    public static boolean isImmersive() {
        return flag("isImmersive", false);
    }

    public static void setImmersive(boolean value) {
        setFlag("isImmersive", value);
    }

    public static boolean isTranslucentNav() {
        return flag("isTranslucentNav", false);
    }

    public static void setTranslucentNav(boolean value) {
        setFlag("isTranslucentNav", value);
    }

    public static boolean usesNavigationBar() {
        return flag("usesNavigationBar", false);
    }

    public static boolean isLandscape() {
        return flag("isLandscape", false);
    }

    //------------------------------------------------------------------ switches

    public static boolean isWifiOnly() {
        // Not stored under this class's keys: the answer comes from WifiSettings.
        return WifiSettings.isWifiOnlyDown();
    }

    public static boolean isDownloadEnabled() {
        return flag("isDownloadEnabled", true);
    }

    public static void setDownloadEnabled(boolean value) {
        setFlag("isDownloadEnabled", value);
    }

    public static boolean isImageEnabled() {
        return flag("isImageEnabled", true);
    }

    public static void setImageEnabled(boolean value) {
        setFlag("isImageEnabled", value);
    }

    public static boolean isImageSaveEnabled() {
        return flag("isImageSaveEnabled", true);
    }

    public static boolean isAutoUpdate() {
        return flag("isAutoUpdate", false);
    }

    public static boolean isDebug() {
        return flag("isDebug", false);
    }

    public static boolean isShowAll() {
        return flag("isShowAll", false);
    }

    public static boolean useBingSearch() {
        return flag("useBingSearch", false);
    }

    public static boolean useFallbackDownload() {
        // When true, Dispatcher.startLoad downloads a chapter's pages one after another instead of
        // all at once.
        return flag("useFallbackDownload", false);
    }

    public static boolean isBuiltinAdded() {
        return flag("isBuiltinAdded", false);
    }

    public static void setBuiltinAdded(boolean value) {
        setFlag("isBuiltinAdded", value);
    }

    /** Whether the first run has imported the bundled sites (res/raw/sites.xml); it does so once. */
    public static boolean isBundledImported() {
        return flag("isBundledImported", false);
    }

    public static void setBundledImported(boolean value) {
        setFlag("isBundledImported", value);
    }

    //------------------------------------------------------------------ texts

    private static String getString(String key) {
        // Missing keys read as the empty string, which is what hasCustomStoragePath and
        // getFilterPattern compare length() against.
        return prefs.getString(key, "");
    }

    private static void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public static String getSearchHint() {
        return getString("searchHint");
    }

    /** Titles that match are left out of search results (SourceManager.matchesFilter). */
    public static Pattern getFilterPattern() {
        String filter = getString("filterPattern");
        // An empty filter becomes "(?!)", a negative lookahead that matches nothing, so no title
        // is left out. A stored filter that is not a valid regex makes Pattern.compile throw
        // PatternSyntaxException.
        return Pattern.compile(filter.length() == 0 ? "(?!)" : filter);
    }

    public static String savedVersionName() {
        return getString("versionName");
    }

    public static void setSavedVersionName(String value) {
        setString("versionName", value);
    }

    public static void setSavedVersionCode(int value) {
        setInt("versionCode", value);
    }

    public static int currentCategoryId() {
        // The category id is stored under the key "language", and setLanguage writes that same
        // key.
        return getInt("language", 0);
    }

    public static void setLanguage(CategoryItem item) {
        setInt("language", item.id);
    }

    //------------------------------------------------------------------ storage

    public static String getStoragePath() {
        return getString("storagePath");
    }

    public static void setStoragePath(String path) {
        setString("storagePath", path);
    }

    public static boolean hasCustomStoragePath() {
        return getStoragePath().length() > 0;
    }

    /** The custom path when set, else the app's external files directory. */
    public static File getStorageDir() {
        if (hasCustomStoragePath()) {
            // The custom path is used as it stands, and nothing here checks that it exists.
            return new File(getStoragePath());
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is the last choice.
        File dir = App.getContext().getExternalFilesDir(null);
        return dir != null ? dir : App.getContext().getFilesDir();
    }

    public static File getCacheRoot() {
        return dir("cache");
    }

    public static File getLogDir() {
        return dir("log");
    }

    private static File dir(String name) {
        File dir = new File(getStorageDir(), name);
        // Creates missing parent folders too. The File is returned whether or not creation
        // succeeded, including when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * The setters from here on write only their flag. None of them calls refresh, since none of
     * these keys feed the cached colours.
     */
    public static void setAutoUpdate(boolean value) {
        setFlag("isAutoUpdate", value);
    }

    public static void setFallbackDownload(boolean value) {
        setFlag("useFallbackDownload", value);
    }

    public static void setImageSaveEnabled(boolean value) {
        setFlag("isImageSaveEnabled", value);
    }

    public static void setShowAll(boolean value) {
        setFlag("isShowAll", value);
    }

    public static void setShowCovers(boolean value) {
        setFlag("showCovers", value);
    }

    public static void setDebug(boolean value) {
        setFlag("isDebug", value);
    }
}
