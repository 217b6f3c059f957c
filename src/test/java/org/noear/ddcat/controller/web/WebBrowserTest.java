/*
 * Drives the in-app browser opened by typing an address on the home screen, with the demo site's
 * definition offered before each test. One test walks through loading, going back, reloading,
 * handing a download to another app, and closing back to home. The other accepts the plugin offer
 * and checks that the site is stored and registered. It also checks that a link to a book of the
 * newly installed site opens in the book page rather than the browser.
 */
package org.noear.ddcat.controller.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.site.BookDetailFragment;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser that an address typed in the home box opens (Navigator.openUrl). */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest extends AppFixture {
    @Before
    public void offerDemoSite() throws Exception {
        // Offered before each test, so that loading the site's base address raises the install
        // prompt that both tests meet.
        offer("test.sited.xml", 1);
    }

    private static AppDriver browse(String url) {
        return go(firstStart(), url);
    }

    @Test
    public void aTypedAddressLoadsAndTheBrowserGoesBackReloadsHandsOnDownloadsAndCloses() {
        AppDriver app = browse(site.base + "/");
        assertTrue(shown(app) instanceof WebBrowserFragment);
        app.tap("取消"); // no plugin for now
        WebView web = app.web();
        assertTrue(app.shows("loadingView"));
        app.pageLoads();
        assertFalse(app.shows("loadingView"));
        assertEquals(site.base + "/", web.getUrl());

        // After a link and back, the web view is at the base address again, so back moves within
        // the page history rather than closing the browser.
        app.link(site.base + "/book/2").back();
        assertEquals(site.base + "/", web.getUrl());
        app.tap("btn_reload");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        app.download(site.base + "/file.zip");
        // The download is not fetched in the app: the last intent handed out is a view intent for
        // the file's address.
        Intent download = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(site.base + "/file.zip"), download.getData());

        app.tap("btn_back");
        assertFalse(shown(app) instanceof WebBrowserFragment);
        assertTrue(app.shows("search_input"));
    }

    @Test
    public void theBrowserOffersAnUnknownSitesPluginAndOpensAnInstalledSitesLinksInTheReader() {
        AppDriver app = browse(site.base + "/");
        assertTrue(app.screen(), app.shows("此内容有合适的插件，现在安装？"));
        app.tap("安装");
        assertNotNull(AddinStore.get("test.site").source);
        assertNotNull(SourceManager.findSource(site.base + "/"));
        assertTrue(shown(app) instanceof BookDetailFragment);

        app.back();
        app.link(site.base + "/book/1");
        assertEquals(site.base + "/book/1", ((BookPageBase) shown(app)).book.url);
        assertTrue(app.screen(), app.shows("The First Book"));
    }
}
