package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.SiteFixture;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading pictures: a chapter of the demo comic (site/comic.sited.xml; its book lists
 * Part Blue, Part Green, Part Red, newest first) in the reader's default view, a list scrolled top
 * to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class Section1NavigationActivityTest extends SiteFixture {
    /** Drags the picture list until the screen holds the text (the first drags may only scroll). */
    private static void pullUntil(AppDriver app, float dy, String text) {
        // There are at most four drags, and the assert after the loop fails if the text never
        // came.
        for (int i = 0; i < 4 && !app.screen().contains(text); i++) {
            // A positive dy pulls toward the previous chapter, and a negative one toward the next.
            app.drag("layout_refresh", 0, dy);
        }
        assertTrue(app.screen(), app.screen().contains(text));
    }

    @Test
    public void picturesScrollOnIntoTheNextAndPreviousChapterAndReopenAtTheLastPage() throws Exception {
        AppDriver app = DemoReader.open(site, "comic.sited.xml", "Comic Demo", "Red Green Blue", "Part Green");
        app.waitFor("1/3 Part Green [by Pat Drawer]");
        assertTrue(app.screen(), app.screen().contains("list of 3 items"));

        // The seekbar counts from 0, so position 1 is page 2/3.
        app.seek("seekbar", 1);
        app.waitFor("2/3 Part Green [by Pat Drawer]");

        app.tap("contentOther"); // the chapter's page in the browser
        assertTrue(app.screen(), app.screen().contains("web page " + site.base + "/comic/ch/2"));
        app.back();

        // Leaving the chapter keeps its page, so reopening it starts at 2/3.
        app.back();
        app.tap("Part Green");
        app.waitFor("2/3 Part Green [by Pat Drawer]"); // read back where it was left

        // The list grows to five items: Part Green's three pictures plus Part Red's two.
        pullUntil(app, 0.8f, "list of 5 items"); // before the start: Part Red's two pictures come first
        // The drag may hide the bars, and the seekbar is needed again below.
        if (!app.shows("seekbar")) {
            app.tapAt("layout_refresh", 0.5f, 0.5f); // a tap in the middle brings the bars back
        }
        // Position 4 of the five items is Part Green's third picture, since Part Red's two come
        // first.
        app.seek("seekbar", 4);
        app.waitFor("3/3 Part Green [by Pat Drawer]");
        // The list grows to seven items once Part Blue's two pictures are added.
        pullUntil(app, -0.8f, "list of 7 items"); // past the end: Part Blue's two pictures follow
    }
}
