package org.noear.ddcat.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.ToolsFragment;
import org.noear.ddcat.controller.list.UserProfileFragment;
import org.noear.ddcat.controller.site.BookDetailBaseFragment;
import org.noear.ddcat.controller.site.BookPageBase;
import org.noear.ddcat.controller.site.SearchFragment;
import org.noear.ddcat.controller.web.WebBrowserActivity;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.BookDao;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's go-to box (SearchEditorActionListener → UrlRouter), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest extends AppFixture {
    private AppDriver app;

    @Before
    public void start() {
        app = firstStart();
    }

    /** Types the text into the box, sends it and returns what the home pane shows then. */
    private Fragment go(String text) {
        return shown(go(app, text));
    }

    @Test
    public void theBoxOpensWhatItsTextNames() throws Exception {
        // Empty text keeps the tools pane and opens no dialog.
        assertTrue(go("") instanceof ToolsFragment);
        assertNull(app.dialog());

        assertEquals(site.base + "/", ((WebBrowserActivity) go(site.base + "/")).url);
        app.back();
        assertEquals(site.base + "/", ((WebBrowserActivity) go("sited://data?" + URLEncoder.encode(site.base + "/", "UTF-8"))).url);
        app.back();

        // a ….sited address installs that site and opens it
        assertEquals(site.base + "/", ((BookDetailBaseFragment) go(site.base + "/test.sited.xml")).bookId);
        assertNotNull(AddinStore.get("test.site"));
        app.settle().back();

        // $key: a saved entry by its key (also inside a sited://key? link)
        AddinStore.addSource(SourceManager.parse(site.text("test.sited.xml").replace("key=\"test.site\"", "key=\"demo\""), "test"));
        assertEquals(site.base + "/", ((BookDetailBaseFragment) go("sited://key?$demo")).bookId);
        app.back();

        // a number: the stored book with that id
        BookDao.insertBookIfAbsent("test.site", "book-1", site.base + "/book/1");
        // The typed text is the book's database id, not its key.
        assertEquals(site.base + "/book/1", ((BookPageBase) go(String.valueOf(BookDao.getBookId("book-1")))).book.url);
        app.back();
        // a number beyond the int range, an @ id beyond the long range, and sited://at? without a
        // number, get the tip
        go("99999999999");
        // 99999999999 is above Integer.MAX_VALUE (2147483647), so it cannot be a book id.
        assertEquals("The address is not valid.", app.toast());
        // Reset so the next assertion cannot read the previous tip.
        ShadowToast.reset();
        // Twenty digits exceed Long.MAX_VALUE, which has nineteen.
        go("@99999999999999999999");
        assertEquals("The address is not valid.", app.toast());
        ShadowToast.reset();
        go("sited://at?name");
        assertEquals("The address is not valid.", app.toast());

        // An @ with a number in range opens that user's profile.
        assertEquals(7L, ((UserProfileFragment) go("@7")).userId);
        app.back();

        // sited://at?id follows the user and asks for a message to them
        go("sited://at?7");
        assertNotNull(app.dialog());
        assertTrue(app.screen(), app.shows("@") && app.shows("Send"));
        app.back();

        // other text: a search by name across the sites
        assertEquals("comics", ((SearchFragment) go("comics")).keyword);
    }
}
