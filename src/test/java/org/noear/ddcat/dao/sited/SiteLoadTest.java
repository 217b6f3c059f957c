package org.noear.ddcat.dao.sited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.bookload.SiteSectionLoader;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.parse.BookChapters;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ImageItem;
import org.robolectric.RobolectricTestRunner;

/**
 * A site definition (test resources site/) is installed; its pages are served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteLoadTest {
    private HttpServer server;
    private String base;

    private String resource(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/site/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
    }

    private void serve(String path, String page) {
        server.createContext(path, exchange -> {
            byte[] body;
            try {
                body = resource(page).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @Before
    public void startSite() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve("/book/1", "book1.html");
        serve("/", "home.html");
        server.start();
    }

    @After
    public void stopSite() {
        server.stop(0);
    }

    /** Runs the main looper until the engine has called back. */
    private static int await(Integer[] code) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (code[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the site", code[0]);
        return code[0];
    }

    @Test
    public void installedSiteListsItsBooksAndABooksSections() throws Exception {
        AddinStore.addSource(SourceManager.parse(resource("test.sited.xml"), "test"));
        SourceManager.sources = null;
        SourceManager.loadAll();
        Book site = SourceManager.findSource("test.site");
        assertNotNull(site);

        SiteSectionLoader home = new SiteSectionLoader();
        Integer[] code = {null};
        site.loadSections(home, site.bookNode, false, result -> code[0] = result);
        assertEquals(1, await(code));
        List<String> books = new ArrayList<>();
        for (ImageItem item : home.links) {
            books.add(item.name + " " + item.url);
        }
        assertEquals(List.of("The First Book " + base + "/book/1", "The Second Book " + base + "/book/2"), books);

        String bookUrl = home.links.get(0).url;
        BookChapters book = new BookChapters(bookUrl);
        code[0] = null;
        site.loadChapters(book, false, bookUrl, site.getSource(bookUrl), result -> code[0] = result);
        assertEquals(1, await(code));
        assertEquals("The First Book", book.bookName);
        assertEquals("Ann Writer", book.author);
        List<String> sections = new ArrayList<>();
        for (Chapter chapter : book.chapters) {
            sections.add(chapter.name);
        }
        assertEquals(List.of("Chapter One", "Chapter Two", "Chapter Three"), sections);
    }
}
