package org.noear.ddcat.controller.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Addin;
import org.robolectric.RobolectricTestRunner;

/**
 * The site plugin jobs, from the home screen: the store behind "+", installing,
 * updating, switching off and deleting a site, adding one from a link, the server's checks and
 * the use log. The server offers the demo "Store Demo" (site/store.sited.xml, version 1); the
 * links site/store/old.sited.xml (the same site, version 0) and site/store/link.sited.xml are
 * not in its list. (The browser's install prompt is tested in WebBrowserTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddinStoreTest extends AppFixture {
    /**
     * The key of the Store Demo site, as stored after an install.
     */
    private static final String KEY = "store.appvendor.example";

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Both sites are on offer before the launch, so the store's first list already has them.
        offer("store.sited.xml", 1);
        offer("test.sited.xml", 1);
        // The driver is launched directly, so the first-start notice is still open.
        app = new AppDriver().launch(null);
        app.back(); // the version notice of a first start
    }

    /** Types the address into the home's go-to box and sends it. */
    private void go(String url) {
        go(app, url).settle();
    }

    /** Lets the app run until the text shows (pages load in the background). */
    private boolean waitFor(String what) {
        // At most 8 settle rounds, so a page that never loads fails the assert rather than
        // hanging.
        for (int i = 0; i < 8 && !app.shows(what); i++) {
            app.settle();
        }
        return app.shows(what);
    }

    /** Opens the store from home's "+" and waits for the server's list. */
    private void openStore() {
        app.tap("+");
        assertTrue(app.screen(), app.screen().startsWith("[AddinNavigationActivity]"));
        // Test Site appears only in the server's list, so seeing it means the list has arrived.
        assertTrue(app.screen(), waitFor("Test Site"));
    }

    @Test
    public void theStoreListsTheServersSitesInFourTabsMarkedInstalledOrUpdatable() throws Exception {
        openStore();
        app.tap("Install@Store Demo");
        app.back();
        // The server now has version 2 while version 1 stays installed, so the store offers an
        // update.
        publish("store.sited.xml", 2);
        openStore();
        for (String tab : new String[] {"Pictures", "Text", "Video", "Other"}) {
            assertTrue(app.screen(), app.shows(tab));
        }
        String screen = app.screen();
        assertTrue(screen, screen.contains("list [Store Demo]")); // dtype 2: the text tab
        // The shipped Example sorts after the server's Test Site in the same tab.
        assertTrue(screen, screen.contains("list [Test Site, Example]"));
        assertNotNull(app.find("Update@Store Demo")); // version 1 here, 2 on the server
        assertNotNull(app.find("Install@Test Site"));
        assertNotNull(app.find("Installed.@Example")); // shipped with the app, not on the server
    }

    @Test
    public void installingASiteDownloadsItAndPutsItOnHome() {
        openStore();
        app.tap("Install@Store Demo");
        assertEquals("Plugin installed.", app.toast());
        assertNotNull(app.find("Installed.@Store Demo"));
        assertNotNull(AddinStore.get(KEY).source);
        assertNotNull(SourceManager.findSource(site.base + "/store/home"));
        app.back();
        // The home list ends with "+", and the new site sits just before it.
        assertTrue(app.screen(), app.screen().contains("Store Demo, +]"));
    }

    @Test
    public void installingIsRefusedAtThePluginLimit() throws Exception {
        String text = site.text("test.sited.xml");
        // Fills the limit with copies of the test site under the keys site0, site1 and so on, so
        // Store Demo is one too many.
        for (int i = 0; i < UserSession.getAddinLimit(); i++) {
            Book book = SourceManager.parse(text.replace("key=\"test.site\"", "key=\"site" + i + "\""), null);
            AddinStore.save(book, book.payload, true);
        }
        openStore();
        app.tap("Install@Store Demo");
        assertEquals("The plugin limit is reached.", app.toast());
        assertNull(AddinStore.get(KEY));
        assertNotNull(app.find("Install@Store Demo"));
    }

    @Test
    public void updatingAnInstalledSiteNeedsLogin() throws Exception {
        openStore();
        app.tap("Install@Store Demo");
        app.back();
        publish("store.sited.xml", 2);
        openStore();
        app.tap("Update@Store Demo");
        assertEquals("Please log in first.", app.toast());
        assertEquals(1, AddinStore.get(KEY).version);

        // A non-zero user id is enough to count as logged in here.
        UserSession.userId = 1;
        app.tap("Update@Store Demo");
        assertNotNull(app.find("Installed.@Store Demo"));
        assertEquals(2, AddinStore.get(KEY).version);
    }

    @Test
    public void switchingOffAndDeletingASiteShowOnHome() {
        openStore();
        app.tap("Install@Store Demo");
        // A tap on an installed site switches it off while keeping its source.
        app.tap("Installed.@Store Demo"); // switched off: off home, still downloaded
        assertEquals("Plugin unset.", app.toast());
        assertNotNull(AddinStore.get(KEY).source);
        app.back();
        assertFalse(app.screen(), app.screen().contains("Store Demo"));

        openStore();
        // Switching back on needs no download, because the source was kept.
        app.tap("Install@Store Demo"); // on again, with no download
        assertEquals("Plugin set.", app.toast());
        app.back();
        assertTrue(app.screen(), app.screen().contains("Store Demo, +]"));

        openStore();
        app.longTap("Store Demo");
        assertTrue(app.screen(), app.shows("Remove this plugin?"));
        app.tap("OK");
        assertEquals("Plugin unset.", app.toast());
        assertNull(AddinStore.get(KEY));
        assertNotNull(app.find("Install@Store Demo"));
        app.back();
        assertFalse(app.screen(), app.screen().contains("Store Demo"));
    }

    @Test
    public void aSitedLinkInTheGoToBoxIsInstalledAndOpened() {
        go(site.base + "/store/link.sited.xml");
        assertTrue(app.screen(), waitFor("An Album")); // the site's home
        assertNotNull(AddinStore.get("link.demo").source);
        // After a restart the site is still on home, so the link install is stored.
        app.restart();
        assertTrue(app.screen(), app.screen().contains("Link Demo, +]"));
    }

    @Test
    public void theServersListDeletesWithdrawnSites() {
        openStore();
        app.tap("Install@Store Demo");
        app.back();
        // Once the server stops listing the site, the next store load deletes the local copy.
        server.removeSite(KEY);
        openStore();
        assertNull(AddinStore.get(KEY));
        assertFalse(app.screen(), app.screen().contains("Store Demo"));
        app.back();
        assertFalse(app.screen(), app.screen().contains("Store Demo"));
    }

    @Test
    public void openingASiteHomeReportsItsUseAndTakesTheServersUpdate() {
        go(site.base + "/store/old.sited.xml"); // installs version 0 and opens its home
        waitFor("A Short Story");
        // The newest log entry is the home's use report.
        JSONObject log = server.logs().get(server.logs().size() - 1);
        assertEquals("3", log.optString("log"));
        assertEquals("Store Demo (old)", log.optString("sd_title"));
        Addin stored = AddinStore.get(KEY);
        // Version 0 was installed from the link, and the check raised it to the server's version
        // 1.
        assertEquals(1, stored.version); // the check (chk/) found version 1
    }
}
