package org.noear.ddcat.controller.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.site.BookDetailFragment;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.utils.UrlEncoder;
import org.robolectric.RobolectricTestRunner;

/** The phone home's input button scans a QR code; home routes what it holds as if it were typed. */
@RunWith(RobolectricTestRunner.class)
public class QrScanFragmentTest extends AppFixture {
    @Test
    public void aScannedLinkComesBackHomeAndIsRoutedAsIfTyped() {
        // The input button opens the scanner.
        AppDriver app = firstStart().tap("input_button");
        assertTrue(shown(app) instanceof QrScanFragmentView);

        // a share card's code: the address after "?sited=" counts; a site definition installs and opens
        app.scan("http://share.example/jump/?sited=" + UrlEncoder.encode(site.base + "/test.sited.xml"));
        assertNotNull(SourceManager.findSource(site.base + "/"));
        assertTrue(shown(app) instanceof BookDetailFragment);
        app.back();
        // Back from the book leads home, where the newly installed site is listed.
        assertTrue(app.screen(), app.shows("Test Site"));
        // The scanned address is consumed once home has routed it, so coming home again does not
        // route it a second time.
        assertNull(QrScanFragment.scannedUri);
    }
}
