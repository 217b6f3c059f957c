package org.noear.ddcat.controller.site;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Section2NavigationActivityTest {
    private DemoSite site;

    @Before
    public void startSite() throws Exception {
        site = new DemoSite();
        AddinStore.addSource(SourceManager.parse(site.text("novel.sited.xml"), "novel"));
        SourceManager.sources = null;
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver app = new AppDriver().launch(null);
        app.back();
        Fragment host = new Fragment();
        app.activity().getFragmentManager().beginTransaction().add(host, "host").commitNow();
        Book book = SourceManager.findSource("novel.demo");
        String url = site.base + "/novel/book/1";
        ChapterList chapters = new ChapterList(book, new org.noear.ddcat.dao.database.Book(url));
        Integer[] code = {null};
        book.loadChapters(chapters, false, url, book.getSource(url), r -> code[0] = r);
        while (code[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("chapters " + code[0] + " " + chapters.items().size());
        Navigator.openChapter(host, book, chapters, chapters.items().get(0));
        app.settle();
        app.settle();
        System.out.println("OPEN " + app.screen());
        app.longTap("Ann left the house at dawn.");
        System.out.println("COPY " + app.screen());
        System.out.println("CLIP " + ((android.content.ClipboardManager) app.activity().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        app.longTap("image");
        System.out.println("SAVE " + app.screen());
        app.drag("ddcat_section2_list", 0, -0.9f);
        System.out.println("SCROLL " + app.screen());
        app.tapAt("ddcat_section2_list", 0.5f, 0.5f);
        System.out.println("BARS " + app.screen());
        app.tap("Next");
        System.out.println("NEXT " + app.screen());
        app.back();
        Navigator.openChapter(host, book, chapters, chapters.items().get(0));
        app.settle();
        System.out.println("REOPEN " + app.screen());
    }
}
