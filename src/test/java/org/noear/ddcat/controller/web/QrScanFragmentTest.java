package org.noear.ddcat.controller.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.BookDetailFragment;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.utils.UrlEncoder;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;

/** The phone home's input button scans a QR code; home routes what it holds as if it were typed. */
@RunWith(RobolectricTestRunner.class)
public class QrScanFragmentTest {
    private ApiServer server;
    private DemoSite site;

    @Before
    public void startServers() throws Exception {
        server = ApiServer.start(0);
        site = new DemoSite();
        AppConfig.baseUrl = server.baseUrl();
        SourceManager.sources = null;
    }

    @After
    public void stopServers() {
        server.stop();
        site.stop();
    }

    private static Fragment shown(AppDriver app) {
        return app.activity().getFragmentManager().findFragmentById(R.id.drawer);
    }

    @Test
    public void aScannedLinkComesBackHomeAndIsRoutedAsIfTyped() {
        AppDriver app = new AppDriver().launch(null);
        app.tap("OK").tap("input_button");
        assertTrue(shown(app) instanceof QrScanFragmentView);

        // a share card's code: the address after "?sited=" counts; a site definition installs and opens
        app.scan("http://share.example/jump/?sited=" + UrlEncoder.encode(site.base + "/test.sited.xml"));
        assertNotNull(SourceManager.findSource(site.base + "/"));
        assertTrue(shown(app) instanceof BookDetailFragment);
        app.back();
        assertTrue(app.screen(), app.shows("Test Site"));
        assertNull(QrScanFragment.scannedUri);
    }
}
