/*
 * Drives the settings hub and its screens from a launched app, then restarts it and reads the
 * choices back through ThemeManager, WifiSettings and the on-screen switch labels. start()
 * launches the app and dismisses the first-start notice before each test. Entries that need an
 * account are first refused with NEEDS_LOGIN, then retried after register(app, ...). The helpers
 * textColor and switchText read a view's current colour or on/off label by view name, so the
 * checks cover rendered state as well as stored values.
 */
package org.noear.ddcat.controller.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.WifiSettings;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.theme.ColorScheme;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings hub (long press on the home's "more" button) and its screens, driven from the
 * launcher; each choice is checked again after the app is restarted.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppFixture {
    /**
     * Toast given when a hub entry is used with no one signed in.
     */
    private static final String NEEDS_LOGIN = "This function needs you to log in.";
    /**
     * Toast given to a signed-in account that lacks the right; the screen behind the entry then
     * stays closed.
     */
    private static final String MEMBERS_ONLY = "This function works on phones only.";

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().launch(null);
        app.back(); // the version notice of a first start
    }

    /**
     * Returns the same driver, so taps can be chained straight from the hub.
     */
    private AppDriver openSettings() {
        return app.longTap("clear");
    }

    /**
     * Casts the found view to TextView, so it fits only text views. The result is the colour
     * currently drawn, which reflects the applied scheme.
     */
    private int textColor(String view) {
        return ((TextView) app.find(view)).getCurrentTextColor();
    }

    @Test
    public void themeGridNeedsLoginAndItsSchemeRecoloursTheOpenScreens() {
        openSettings().tap("skinBtn");
        assertEquals(NEEDS_LOGIN, app.toast());
        assertFalse(app.shows("配色2"));

        register(app, "ann");
        app.tap("skinBtn").tap("配色2");
        // Scheme 2 is the one behind this grid label. Its text colour is the value each open
        // screen should take.
        int color = ColorScheme.getAll().get(2).textColor;
        assertEquals(2, ThemeManager.colorScheme().id);
        app.back();
        // The screens already open under the grid are recoloured in place; the restart later shows
        // the choice was stored.
        assertEquals(color, textColor("headerTitle")); // the hub, open under the grid
        app.back();
        assertEquals(color, textColor("cancel")); // the home screen

        app.restart();
        assertEquals(color, textColor("cancel"));
    }

    @Test
    public void themeStylePickerRecreatesTheScreenInTheStyleKeptAfterARestart() {
        // Keeps the activity so the test can prove the style pick recreated the screen instead of
        // restyling it.
        Activity before = app.longTap("cancel").activity();
        app.tap("Effect 3");
        assertEquals(3, ThemeManager.colorScheme().id);
        assertNotSame(before, app.activity());
        assertTrue(app.shows("Effect 6")); // the picker shows again, in the new style

        app.restart();
        assertEquals(3, ThemeManager.colorScheme().id);
        assertEquals(ColorScheme.getAll().get(3).textColor, textColor("cancel"));
    }

    @Test
    public void homeWallpaperIsRefusedToAPlainAccount() {
        openSettings().tap("wallpaperBtn");
        assertEquals(NEEDS_LOGIN, app.toast());

        register(app, "ann");
        app.tap("wallpaperBtn");
        assertEquals(MEMBERS_ONLY, app.toast());
        assertFalse(app.shows("useThroughSwitch"));
        // nor through the style screen's wallpaper link
        app.tap("styleBtn").tap("Wallpaper settings");
        assertEquals(MEMBERS_ONLY, app.toast());
        assertFalse(app.shows("useThroughSwitch"));
    }

    @Test
    public void languagePickIsStoredAndMarkedAfterARestart() {
        openSettings().tap("langBtn").tap("English  √");
        // Only the presence of the language key is checked, not its value. Category 0 is the
        // expected current category after this pick.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("language"));
        assertEquals(0, ThemeManager.currentCategoryId());
        app.back();
        assertTrue(app.shows("Language settings")); // the hub, relabelled by On_Lang_Change

        app.restart();
        openSettings().tap("langBtn");
        assertTrue(app.shows("English  √"));
    }

    @Test
    public void generalSwitchesAreKeptAfterARestart() {
        openSettings().tap("styleBtn");
        app.tap("chameleonSwitch").tap("usingImmersiveSwitch");
        assertFalse(ThemeManager.isDownloadEnabled());
        assertTrue(ThemeManager.isImmersive());
        // This switch recreates the screen, and the assertion below checks that the style screen
        // comes back.
        app.tap("blackThemeSwitch"); // night (private) mode: the screen is recreated dark
        assertTrue(ThemeManager.isNightMode());
        assertTrue(app.shows("Style"));

        app.restart();
        openSettings();
        // Night mode survives the restart and hides the hub's style entry. The long press on
        // footerView2 leaves that mode so the switches can be read.
        assertFalse(app.shows("styleBtn")); // no settings in private mode
        app.longTap("footerView2"); // the home's private mode switch
        openSettings().tap("styleBtn");
        assertEquals("off", switchText("chameleonSwitch"));
        assertEquals("on", switchText("usingImmersiveSwitch"));
    }

    @Test
    public void generalSettingsLinksNeedLogin() {
        openSettings().tap("styleBtn").tap("Skin settings");
        assertEquals(NEEDS_LOGIN, app.toast());

        register(app, "ann");
        app.tap("Skin settings"); // export: the scheme grid
        assertTrue(app.shows("配色2"));
        app.back().tap("Effect settings"); // reset: the style picker
        assertTrue(app.shows("Effect 1"));
    }

    private String switchText(String id) {
        // The on/off text sits in the row's child view contentActionLabel, not in the row itself.
        return String.valueOf(((TextView) app.find(id).findViewById(org.noear.ddcat.R.id.contentActionLabel)).getText());
    }

    @Test
    public void maintenanceSwitchesAreKeptAfterARestart() {
        openSettings().tap("sttingBtn");
        app.tap("useAllAddinSearchSwitch").tap("useMultithreadSwitch").tap("usePressSavePicSwitch");
        assertTrue(ThemeManager.isShowAll());
        assertTrue(ThemeManager.useFallbackDownload());
        assertFalse(ThemeManager.isImageSaveEnabled());
        assertFalse(app.shows("useDeveloperModelSwitch"));
        // The developer switch stays hidden until the header title gets a long press.
        app.longTap("headerTitle").tap("useDeveloperModelSwitch");
        assertEquals("Developer mode is on.", app.toast());
        assertTrue(ThemeManager.isDebug());

        app.restart();
        openSettings().tap("sttingBtn");
        assertEquals("on", switchText("useAllAddinSearchSwitch"));
        // Both switches read off after their single taps, matching the flags asserted before the
        // restart.
        assertEquals("off", switchText("useMultithreadSwitch"));
        assertEquals("off", switchText("usePressSavePicSwitch"));
    }

    @Test
    public void maintenanceClearsTheDownloadsTheOfflineDataAndTheImageCache() throws Exception {
        site.install("settings.sited.xml");
        SourceManager.loadAll();
        String chapter = site.base + "/settings/ch/1";
        String picture = site.base + "/settings/p1.png";
        // Downloads are keyed by the book's id, which is derived here from the site's home
        // address.
        int bookId = new Book(site.base + "/settings/home").getId();
        DownloadDao.addUndowned(bookId, chapter);
        DownloadDao.markDowned(bookId, chapter);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        CoverLoader.save(picture, bitmap);

        // the downloads: each downloaded chapter's pictures and record
        openSettings().tap("sttingBtn").tap("Delete all cache").tap("OK");
        assertEquals("Deleted.", app.toast());
        assertTrue(DownloadDao.getAll().isEmpty());
        assertFalse(CoverLoader.exists(picture));

        // the offline data: the download queue and records, and the picture cache
        DownloadDao.addUndowned(bookId, chapter);
        CoverLoader.save("page", bitmap);
        // The logo cache is a static field of CoverLoader. It is read by reflection so the test
        // can put a file into its disk cache.
        Field field = CoverLoader.class.getDeclaredField("logoCache"); // the sites' logos
        field.setAccessible(true);
        DiskCache logos = ((ImageLoader) field.get(null)).getDiskCache();
        logos.save(picture, bitmap);
        File logo = logos.get(picture);
        app.tap("Delete offline data").tap("OK");
        assertTrue(DownloadDao.getAll().isEmpty());
        assertFalse(CoverLoader.exists("page"));
        // Clearing the offline data leaves the logo file in place; only the image cache clear
        // below removes it.
        assertTrue(logo.exists());

        // the image cache: the sites' logos
        app.tap("Delete image cache").tap("OK");
        assertFalse(logo.exists());
    }

    @Test
    public void storagePathIsRefusedToAPlainAccount() {
        openSettings().tap("storageBtn");
        assertEquals(NEEDS_LOGIN, app.toast());

        register(app, "ann");
        app.tap("storageBtn");
        assertEquals(MEMBERS_ONLY, app.toast());
        assertFalse(app.shows("txtField"));
    }

    @Test
    public void wifiOnlyDownloadsIsOneStoredFlag() {
        // Wi-Fi-only downloading starts on.
        assertTrue(WifiSettings.isWifiOnlyDown());
        openSettings().tap("sttingBtn");
        assertEquals("on", switchText("onlyWifiSwitch"));
        app.tap("onlyWifiSwitch");
        assertFalse(WifiSettings.isWifiOnlyDown());
        // One tap changes the flag as seen by both WifiSettings and ThemeManager, since the two
        // read the same stored value.
        assertFalse(ThemeManager.isWifiOnly());

        app.restart();
        openSettings().tap("sttingBtn");
        assertEquals("off", switchText("onlyWifiSwitch"));
    }
}
