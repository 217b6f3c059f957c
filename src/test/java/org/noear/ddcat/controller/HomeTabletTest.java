/*
 * Checks the tablet layout, forced by the wide landscape qualifiers. On a tablet, a side menu
 * lists the home rows, and the pages they open appear in the overview container next to it instead
 * of in new screens. The uriField box routes its text: plain words start a search, and a
 * .sited.xml address installs a site. The setup installs the test site and starts the app fresh,
 * and side() reads whichever fragment the last action put in the container. Further tests cover
 * collapsing the menu, private mode, the start notice and the help link.
 */
package org.noear.ddcat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.BookDetailBaseFragment;
import org.noear.ddcat.controller.site.SearchFragment;
import org.noear.ddcat.controller.web.WebNavigationActivity;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.utils.ViewUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet's side menu from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class HomeTabletTest extends AppFixture {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        site.install("test.sited.xml");
        app = firstStart();
    }

    /**
     * Returns the fragment in overview_fragment_container. findFragmentById yields null when
     * nothing is shown there yet.
     */
    private Fragment side() {
        return app.activity().getFragmentManager().findFragmentById(R.id.overview_fragment_container);
    }

    @Test
    public void aRowOpensItsSiteAndTheBoxRoutesItsText() {
        app.tap("Test Site");
        // On a tablet the site opens inside the side container, so the cast succeeds only if it
        // did.
        assertEquals(site.base + "/", ((BookDetailBaseFragment) side()).bookId);

        // Text that is not a site address becomes a search keyword.
        app.type("uriField", "comics").submit("uriField");
        assertEquals("comics", ((SearchFragment) side()).keyword);
    }

    @Test
    public void aSiteInstalledFromTheBoxJoinsTheMenuAndAScannedCodeOpensAtOnce() {
        app.type("uriField", site.base + "/novel.sited.xml").submit("uriField");
        // The newly installed site appears after the built-in entry, before "+".
        assertTrue(app.screen(), app.screen().contains("list [Test Site, Built-in plugin, Novel Demo, +]"));

        // A scanned code goes through the same routing as typed text and opens its result without
        // a further tap.
        app.tap("scanBtn").scan("comics");
        assertEquals("comics", ((SearchFragment) side()).keyword);
    }

    @Test
    public void aLongPressRemovesARow() {
        app.longTap("Test Site");
        app.tap("OK");
        assertNull(AddinStore.get("test.site"));
        assertFalse(app.shows("Test Site"));
    }

    @Test
    public void theSettingsIconCollapsesTheMenuAndItsLongPressTogglesPrivateMode() {
        app.tap("leftTopBtn");
        // Collapsing shrinks the drawer to 50dp and hides the tile list; expanding restores it to
        // 250dp.
        assertEquals(ViewUtils.dp2px(50), app.find("drawer").getLayoutParams().width);
        assertFalse(app.shows("tileList"));
        app.tap("leftTopBtn");
        assertEquals(ViewUtils.dp2px(250), app.find("drawer").getLayoutParams().width);

        app.longTap("leftTopBtn");
        assertTrue(ThemeManager.isNightMode());
        assertTrue(app.screen(), app.screen().contains("list []"));
        // In private mode the tablet box shows its own hint, unlike the phone's.
        assertEquals("Search (members)", ((EditText) app.find("uriField")).getHint().toString());
        app.longTap("leftTopBtn");
        assertTrue(app.screen(), app.screen().contains("list [Test Site, Built-in plugin, +]"));
    }

    @Test
    public void theServersNoticeOnStartOpensItsLinkOnConfirming() {
        server.setNotice("Hello", site.base + "/news");
        // Restarting makes start-up fetch the notice set just before it.
        app.restart();
        assertEquals("Hello", app.toast());
        app.tap("Install");
        assertEquals(site.base + "/news", WebNavigationActivity.url);
    }

    @Test
    public void theHelpIconOpensTheMakersHomeSite() {
        app.longTap("addinBtn");
        // Long pressing addinBtn opens the configured home URL in the web screen.
        assertTrue(app.activity() instanceof WebNavigationActivity);
        assertEquals(AppConfig.getHomeUrl(), WebNavigationActivity.url);
    }
}
