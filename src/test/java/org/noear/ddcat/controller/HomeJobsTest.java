/*
 * Checks the phone home screen's jobs by driving the real app through AppDriver and reading its
 * screen as text. The tests cover importing the bundled site and adding the built-in entry on a
 * first run, opening an entry, deleting one by long press, and toggling private mode. Each test
 * begins with firstStart() from AppFixture. It then compares what the UI shows with the addin rows
 * read back through AddinStore, so a change to the screen or to the stored data is caught.
 */
package org.noear.ddcat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.controller.other.AddinNavigationActivity;
import org.noear.ddcat.controller.site.BookDetailBaseFragment;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.model.Addin;
import org.robolectric.RobolectricTestRunner;

/** The phone's home screen from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppFixture {
    /**
     * Lists the key of every stored addin in the order AddinStore.getAll returns them. Comparing
     * the whole list, rather than testing membership, also catches a duplicated row.
     */
    private static List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (Addin addin : AddinStore.getAll()) {
            keys.add(addin.key);
        }
        return keys;
    }

    @Test
    public void firstRunImportsTheBundledSitesAndAddsTheBuiltInEntryOnce() {
        AppDriver app = firstStart();
        assertTrue(app.screen(), app.screen().contains("list [Built-in plugin, Example, +]"));
        // The bundled site is stored with state "1", and the built-in flag is set, on the very
        // first start.
        assertEquals("1", AddinStore.get("example.org").state);
        assertTrue(ThemeManager.isBuiltinAdded());

        // A second launch runs start-up again on the same stored data. The expected list holds
        // each key once, so a repeated import or a second built-in row would fail.
        app = new AppDriver().launch(null);
        assertEquals(List.of("996", "example.org"), keys());

        // a removed bundled site stays removed
        app.longTap("Example").tap("OK");
        // A fresh launch after the delete is what would re-import the bundled site if the removal
        // were not kept.
        new AppDriver().launch(null);
        assertEquals(List.of("996"), keys());
    }

    @Test
    public void aHomeEntryOpensItsSiteOrItsBuiltInScreen() throws Exception {
        // The site is installed before the first start so that its row is already on the home list
        // when it is first built.
        site.install("test.sited.xml");
        AppDriver app = firstStart();
        app.tap("Test Site");
        BookDetailBaseFragment page = (BookDetailBaseFragment) shown(app);
        // The page opened is the site's home: its book id is the base URL plus a trailing slash.
        assertEquals(site.base + "/", page.bookId);
        // Opening a site must not store another addin for it, so the keys stay exactly these two,
        // in this order.
        assertEquals("no second row for the visited site", List.of("test.site", "996"), keys());

        app.back();
        app.tap("Built-in plugin");
        // The built-in entry opens its own activity rather than a site page.
        assertTrue(app.activity() instanceof AddinNavigationActivity);
    }

    @Test
    public void aLongPressRemovesASiteFromHomeAfterConfirming() throws Exception {
        site.install("test.sited.xml");
        AppDriver app = firstStart();
        app.longTap("Test Site");
        assertTrue(app.screen(), app.screen().contains("Delete Test Site?"));
        app.tap("Cancel");
        // Cancel leaves the stored addin untouched; only OK at 77 removes it.
        assertNotNull(AddinStore.get("test.site"));

        app.longTap("Test Site");
        app.tap("OK");
        assertNull(AddinStore.get("test.site"));
        // After the delete the list keeps the built-in entry and the "+" button.
        assertTrue(app.screen(), app.screen().contains("list [Built-in plugin, +]"));
        assertFalse(app.shows("Test Site"));
    }

    @Test
    public void aLongPressOnTheTabViewTogglesPrivateMode() {
        AppDriver app = firstStart();
        app.longTap("footerView2");
        // Private mode empties the home list entirely, including "+", and changes the search box
        // hint. The second long press at 91 restores both.
        assertTrue(ThemeManager.isNightMode());
        assertTrue(app.screen(), app.screen().contains("list []"));
        assertEquals("Search quietly", ((EditText) app.find("search_input")).getHint().toString());

        app.longTap("footerView2");
        assertTrue(app.screen(), app.screen().contains("list [Built-in plugin, Example, +]"));
        assertEquals("Search", ((EditText) app.find("search_input")).getHint().toString());
    }
}
