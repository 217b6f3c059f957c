/*
 * Checks what the home screen does at start: it shows the server's notice as a toast, opens an
 * item sent to the signed-in user, and shows the welcome notice of a new app version followed by
 * the site-update prompt. Each test begins with the test site installed, and each later launch
 * reads the state the earlier steps saved.
 */
package org.noear.ddcat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.other.AddinNavigationActivity;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.SiteJsonBuilder;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.api.SocialApi;
import org.robolectric.RobolectricTestRunner;

/** What the server tells the home screen on start, and the notice of a new app version. */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeTest extends AppFixture {
    @Before
    public void installDemoSite() throws Exception {
        site.install("test.sited.xml");
    }

    /** Signs a registered user in again as the account screen does; returns the id signed in. */
    private static long signIn(AppDriver app, long id, String name) {
        // Passes an empty callback, then settles the app so the saved session is in place before
        // UserSession.userId is read.
        ApiRequests.saveUserInfo(id, 0, name, "secret", name, code -> { });
        app.settle();
        return UserSession.userId;
    }

    @Test
    public void theServersNoticeAndAnItemSentToTheUserShowOnStart() {
        AppDriver app = firstStart();
        // Two accounts are registered. The item sent at 161 is addressed to bob, and bob is then
        // signed in again so that the next launch picks it up.
        long bob = register(app, "bob");
        register(app, "ann");
        SocialApi.sendMessage(bob, SiteJsonBuilder.buildSiteJson("The First Book", site.base + "/book/1", "", 1), null);
        app.settle();
        assertEquals(bob, signIn(app, bob, "bob"));
        // The notice is set only now, so it is the relaunch at 166 that receives it.
        server.setNotice("Hello", site.base + "/news");

        app = new AppDriver().launch(null);
        assertEquals("Hello", app.toast());
        // On start the shown page is the book from the item sent to bob.
        assertEquals(site.base + "/book/1", ((BookPageBase) shown(app)).book.url);
        // Confirming the notice opens its link in the web screen.
        app.tap("Install");
        assertTrue(app.activity() instanceof WebNavigationActivity);
        assertEquals(site.base + "/news", WebNavigationActivity.url);
    }

    @Test
    public void aNewVersionShowsTheNoticeThenTheSiteUpdates() throws Exception {
        offer("test.sited.xml", 2);
        AppDriver app = new AppDriver().launch(null);
        assertTrue(app.screen(), app.shows("Welcome"));
        app.tap("OK");
        // Confirming the welcome notice saves the current version name. That saved name is what
        // later starts compare against to decide whether to show the notice again.
        assertEquals(AppConfig.versionName(), ThemeManager.savedVersionName());
        assertTrue(app.screen(), app.screen().contains("1 Recent books have updates."));
        app.tap("Show the shelf");
        assertTrue(app.activity() instanceof AddinNavigationActivity);

        // An older saved name makes the next launch treat the app as newly updated.
        ThemeManager.setSavedVersionName("0.1");
        app = new AppDriver().launch(null);
        assertTrue(app.screen(), app.shows("Welcome"));
        app.tap("OK");
        // Declining the update prompt closes it. The next launch at 192 shows the pending shelf
        // updates again.
        app.tap("Cancel");
        assertNull(app.dialog());

        app = new AppDriver().launch(null);
        assertTrue(app.screen(), app.screen().contains("Shelf updates"));
    }
}
