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
public class Section1NavigationActivityTest {
    private DemoSite site;

    @Before
    public void startSite() throws Exception {
        site = new DemoSite();
        AddinStore.addSource(SourceManager.parse(site.text("comic.sited.xml"), "comic"));
        SourceManager.sources = null;
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void viaBookPage() throws Exception {
        AppDriver app = new AppDriver().launch(new android.content.Intent().putExtra("cmd", 2)
                .putExtra("data", "{\"url\":\"" + site.base + "/comic/book/1\",\"name\":\"Red Green Blue\",\"logo\":\"\",\"dtype\":1}"));
        app.back();
        app.settle();
        System.out.println("BOOK " + app.screen());
        app.tap("Part Red");
        app.settle();
        System.out.println("READER " + app.screen());
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppDriver app = new AppDriver().launch(null);
        app.back();
        Fragment host = new Fragment();
        app.activity().getFragmentManager().beginTransaction().add(host, "host").commitNow();
        Book book = SourceManager.findSource("comic.demo");
        String url = site.base + "/comic/book/1";
        ChapterList chapters = new ChapterList(book, new org.noear.ddcat.dao.database.Book(url));
        Integer[] code = {null};
        book.loadChapters(chapters, false, url, book.getSource(url), r -> code[0] = r);
        while (code[0] == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("chapters " + code[0] + " " + chapters.items().size());
        System.out.println("before " + app.toast());
        Navigator.openChapter(host, book, chapters, chapters.items().get(2));
        System.out.println("after " + app.toast());
        Thread main = Thread.currentThread();
        Thread sampler = new Thread(() -> {
            try {
                for (int k = 0; k < 8; k++) {
                    Thread.sleep(1000);
                    StringBuilder sb = new StringBuilder("SAMPLE " + k + "\n");
                    for (StackTraceElement e : main.getStackTrace()) { if (e.getClassName().contains("noear") || e.getClassName().contains("Robolectric")) sb.append("  ").append(e).append("\n"); }
                    System.out.println(sb);
                }
            } catch (InterruptedException e) { }
        });

        long t0 = System.currentTimeMillis();
        while (!app.settle().shows("seekbar")) { System.out.println("waiting " + (System.currentTimeMillis() - t0) + " " + app.toast()); }
        System.out.println(app.screen());
        app.tap("contentPanelAction");
        System.out.println("SETTINGS " + app.screen());
        app.tap("switch_showTitle");
        app.select("spinner_mode", "Page by page");
        System.out.println("SETTINGS2 " + app.screen() + " " + me.utils.prefs.PrefStore.getInt("view_model", -5) + " title=" + org.noear.ddcat.dao.ViewSettings.isShowTitle() + " line=" + org.noear.ddcat.dao.ViewSettings.isShowPicLine());
        app.back();
        System.out.println("PAGED " + app.screen());
        System.out.println(app.tree());
        app.tapAt("frame_layout", 0.9f, 0.5f);
        System.out.println("PAGED2 " + app.screen());
        app.tapAt("frame_layout", 0.9f, 0.5f);
        app.tapAt("frame_layout", 0.9f, 0.5f);
        System.out.println("PAGED3 " + app.screen());
        app.tapAt("frame_layout", 0.1f, 0.5f);
        System.out.println("PAGED4 " + app.screen());
    }
}
