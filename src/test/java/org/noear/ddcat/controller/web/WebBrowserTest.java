package org.noear.ddcat.controller.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.BookDetailFragment;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.dao.SourceManager;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;

/** The in-app browser that an address typed in the home box opens (Navigator.openUrl). */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {
    private ApiServer server;
    private DemoSite site;

    @Before
    public void startServers() throws Exception {
        server = ApiServer.start(0);
        site = new DemoSite();
        server.addSite("test", site.base + "/", 1, site.text("test.sited.xml"));
        AppConfig.baseUrl = server.baseUrl();
        SourceManager.sources = null;
    }

    @After
    public void stopServers() {
        server.stop();
        site.stop();
    }

    private AppDriver browse(String url) {
        AppDriver app = new AppDriver().launch(null);
        app.tap("OK");
        return app.type("search_input", url).submit("search_input");
    }

    private static Fragment shown(AppDriver app) {
        return app.activity().getFragmentManager().findFragmentById(R.id.drawer);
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

        app.link(site.base + "/book/2").back();
        assertEquals(site.base + "/", web.getUrl());
        app.tap("btn_reload");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        app.download(site.base + "/file.zip");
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
        assertNotNull(SourceManager.findSource(site.base + "/"));
        assertTrue(shown(app) instanceof BookDetailFragment);

        app.back();
        app.link(site.base + "/book/1");
        assertEquals(site.base + "/book/1", ((BookPageBase) shown(app)).book.url);
        assertTrue(app.screen(), app.shows("The First Book"));
    }
}
