/*
 * Installs a site definition through the fixture, reloads all sources, and checks that the engine
 * reads the site's home section into a list of book links and one book's page into its name,
 * author and chapter names. Each engine call is asynchronous and reports a result code to a lambda
 * that writes it into the one-element array; await then drives the main looper until that slot is
 * filled. The same array serves both calls, so it must be cleared between them.
 */
package org.noear.ddcat.dao.sited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.SiteFixture;
import org.noear.ddcat.bookload.SiteSectionLoader;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.parse.BookChapters;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ImageItem;
import org.robolectric.RobolectricTestRunner;

/**
 * A site definition (test resources site/) is installed; its pages are served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteLoadTest extends SiteFixture {
    /** Runs the main looper until the engine has called back. */
    private static int await(Integer[] code) throws Exception {
        // A wall-clock deadline of ten seconds, so an engine that never calls back fails the
        // assertion below instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (code[0] == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs whatever the engine posted there, including the callback
            // that fills the slot.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the site", code[0]);
        return code[0];
    }

    @Test
    public void installedSiteListsItsBooksAndABooksSections() throws Exception {
        site.install("test.sited.xml");
        SourceManager.loadAll();
        Book book = SourceManager.findSource("test.site");
        assertNotNull(book);

        SiteSectionLoader home = new SiteSectionLoader();
        Integer[] code = {null};
        book.loadSections(home, book.bookNode, false, result -> code[0] = result);
        assertEquals(1, await(code));
        List<String> books = new ArrayList<>();
        for (ImageItem item : home.links) {
            books.add(item.name + " " + item.url);
        }
        // List equality is ordered, so the links must come back in page order.
        assertEquals(List.of("The First Book " + site.base + "/book/1", "The Second Book " + site.base + "/book/2"), books);

        // The first listed book's URL drives the chapter load.
        String bookUrl = home.links.get(0).url;
        BookChapters chapters = new BookChapters(bookUrl);
        // Without this reset await would return the first call's code at once, before the chapters
        // have loaded.
        code[0] = null;
        book.loadChapters(chapters, false, bookUrl, book.getSource(bookUrl), result -> code[0] = result);
        assertEquals(1, await(code));
        assertEquals("The First Book", chapters.bookName);
        assertEquals("Ann Writer", chapters.author);
        List<String> sections = new ArrayList<>();
        for (Chapter chapter : chapters.chapters) {
            sections.add(chapter.name);
        }
        assertEquals(List.of("Chapter One", "Chapter Two", "Chapter Three"), sections);
    }
}
