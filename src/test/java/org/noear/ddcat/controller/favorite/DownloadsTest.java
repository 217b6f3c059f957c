/*
 * Checks downloads and pins end to end, with the shelf demo site installed. Chapter and album
 * downloads wait for Wi-Fi, then store their pictures, which stored() checks through CoverLoader.
 * A video chapter is handed to the platform DownloadManager instead, whose Robolectric shadow
 * records the request. The download screen lists, opens and deletes queue entries. Stored chapters
 * still open after a restart with the site stopped. Both DownloadDao tables are cleared before
 * each test because they persist across tests.
 */
package org.noear.ddcat.controller.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.model.ContextInfo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Downloads and pins, driven from the launcher with the shelf demo site installed:
 * chapters of pictures, a picture album and a video chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends AppFixture {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Emptying the queue and the downloaded records before installing keeps each test's
        // counts, such as the two entries at 375, independent of earlier tests.
        DownloadDao.clearQueue(); // the database outlives a test's app
        DownloadDao.clearDowned();
        site.install("shelf.sited.xml");
        app = firstStart();
    }

    @After
    public void stop() {
        // Closes the driver's app after each test.
        app.close();
    }

    /** How many of the reader's page views show a picture. */
    private static int pictures(View v) {
        int n = v instanceof ImageView && v.getId() == R.id.imgView && ((ImageView) v).getDrawable() != null ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += pictures(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    /**
     * True when CoverLoader holds the picture at site.base + "/shelf/p/" + name + ".png". For
     * example, "11a" is checked at .../shelf/p/11a.png.
     */
    private boolean stored(String picture) {
        return CoverLoader.exists(site.base + "/shelf/p/" + picture + ".png");
    }

    @Test
    public void chapterAndBookDownloadsFetchTheirPagesOnWifi() {
        app.tap("Shelf Demo").tap("Moon Tales").tap("downBtn@Night One");
        assertEquals("Downloads wait for Wi-Fi.", app.toast()); // Wi-Fi only, as set at first
        // Nothing is fetched while only mobile data is available.
        assertFalse(stored("11a"));

        // With Wi-Fi on, the same tap fetches both pictures of that chapter only; the next
        // chapter's 12a is left alone.
        app.wifi().tap("downBtn@Night One");
        assertTrue(app.screen(), app.shows("Downloaded")); // the chapter's row
        assertTrue(stored("11a") && stored("11b"));
        assertFalse(stored("12a"));

        app.back().tap("Star Album").tap("book4_download"); // the whole album
        assertEquals("The download has started.", app.toast());
        assertTrue(stored("31a") && stored("31b"));
        // Every queue entry has reached state 9, and there are exactly two: the chapter and the
        // album.
        for (ContextInfo entry : DownloadDao.getQueue()) {
            assertEquals(entry.bookName, 9, entry.state); // done
        }
        assertEquals(2, DownloadDao.getQueue().size());
    }

    @Test
    public void aVideoChapterGoesToThePlatformsDownloadManager() {
        app.tap("Shelf Demo").tap("Clip Book").tap("downBtn@Clip One");
        // The request goes through the platform service, whose Robolectric shadow records it
        // rather than downloading anything.
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(site.base + "/shelf/clip/1.mp4", shadowOf(request).getUri().toString());
        // The file is named book-chapter-index.mp4 under the destination directory.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Clip Book-Clip One-1.mp4"));
        assertTrue(DownloadDao.getQueue().isEmpty()); // not the app's own queue
    }

    @Test
    public void theDownloadScreenShowsTheQueueOpensAndDeletes() {
        // The Downloads entry appears on home only after it is installed from the store.
        app.tap("+").tap("Install@Downloads").back(); // the built-in entry, from the store
        app.tap("Shelf Demo").tap("Moon Tales").tap("downBtn@Night One").back().back();
        app.tap("Downloads");
        // Without Wi-Fi the chapter stays queued, and the row shows the book, its state text, its
        // writer and the chapter.
        assertTrue(app.screen(), app.screen().contains("Delete all\n  list [Moon Tales]\n  Moon Tales\n  排队中  [by Kim Shelver]\n  Night One"));

        // Opening the screen with Wi-Fi resumes the queue, so the row's state text changes.
        app.back().wifi().tap("Downloads"); // the queue goes on when the screen opens
        assertTrue(app.screen(), app.screen().contains("list [Moon Tales]\n  Moon Tales\n  已完成  [by Kim Shelver]\n  Night One"));
        app.back().tap("Shelf Demo").tap("Star Album").tap("book4_download").back().back().tap("Downloads");
        // The latest download is listed first.
        assertTrue(app.screen(), app.screen().contains("list [Star Album, Moon Tales]"));

        app.tap("Star Album");
        assertTrue(app.screen(), app.screen().startsWith("[Book4NavigationActivity]"));
        // Answering No keeps the files. Yes at 405 deletes only that book's pictures, so the
        // album's 31a stays.
        app.back().longTap("Moon Tales").tap("No");
        assertTrue(stored("11a"));
        app.longTap("Moon Tales").tap("Yes");
        assertTrue(app.screen(), app.screen().contains("list [Star Album]"));
        assertFalse(stored("11a"));
        assertTrue(stored("31a"));

        // Delete all empties both the queue and the stored album pictures.
        app.tap("Delete all").tap("OK");
        assertEquals("Deleted.", app.toast());
        assertTrue(app.screen(), app.screen().contains("list []"));
        assertTrue(DownloadDao.getQueue().isEmpty());
        assertFalse(stored("31a"));
    }

    @Test
    public void aDownloadedChapterOpensWithTheSiteStoppedAfterARestart() {
        app.wifi().tap("Shelf Demo").tap("Moon Tales").tap("downBtn@Night One").back();
        // With the site stopped, anything shown after the restart must come from stored files.
        site.stop();

        app.restart().tap("Shelf Demo").tap("Moon Tales");
        assertTrue(app.screen(), app.screen().contains("Night One\n  Downloaded"));
        app.tap("Night One");
        assertTrue(app.screen(), app.screen().startsWith("[Section1NavigationActivity]"));
        // The stored chapter opens its two pages.
        assertTrue(app.screen(), app.screen().contains("list of 2 items\n  1/2 Night One"));
        assertEquals(2, pictures(app.activity().getWindow().getDecorView())); // shown from the stored files
        app.back().tap("Night Two"); // not downloaded
        // A chapter that was not downloaded cannot load with the site stopped.
        assertFalse(app.screen(), app.screen().contains("list of 2 items"));
    }

    @Test
    public void theBookHeaderDownloadsAllChaptersAndRefreshes() {
        // The header button queues the whole book as a single entry marked isBook, then fetches
        // every chapter.
        app.wifi().tap("Shelf Demo").tap("Moon Tales").tap("mobile_btn_download");
        assertEquals(1, DownloadDao.getQueue().size());
        assertTrue(DownloadDao.getQueue().get(0).isBook);
        assertTrue(stored("11a") && stored("12b")); // both chapters
        assertTrue(app.screen(), app.screen().contains("Night Two\n  Downloaded\n  Night One\n  Downloaded"));

        app.tap("mobile_btn_refresh"); // the chapters again from the site
        // Refresh reloads the chapter list from the site, most recent chapter first.
        assertTrue(app.screen(), app.screen().contains("Moon Tales\n  Lu Nar\n  list [Night Two, Night One]"));
    }

    @Test
    public void pinsStartTheAppAtTheSiteOrTheBook() {
        // Pins both the site and the book. startPinned launches the app as its pinned shortcut
        // would.
        app.tap("Shelf Demo").tap("Pin").tap("Moon Tales").tap("Pin");
        app.startPinned("Shelf Demo");
        assertTrue(app.screen(), app.screen().contains("Shelf Demo (" + site.base + "/shelf/)\n  Books\n  list [Moon Tales"));
        app.startPinned("Moon Tales");
        assertTrue(app.screen(), app.screen().contains("Moon Tales\n  Lu Nar\n  list [Night Two, Night One]"));
    }
}
