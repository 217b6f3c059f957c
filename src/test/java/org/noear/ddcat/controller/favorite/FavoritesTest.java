/*
 * Checks likes, the favorites screen and history, driving the app from the launcher with the shelf
 * demo site installed. Liking needs a login unless private mode is on. Each like or unlike is
 * stored locally, checked through likedNames(), and reported to the server, checked through
 * serverLikes(). The favorites screen splits likes into tabbed lists, can restore them from the
 * account and can clear them. History lists the books read, most recent first. Likes and history
 * are cleared before each test because the database persists between tests.
 */
package org.noear.ddcat.controller.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.ApiCalls;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;
import org.robolectric.RobolectricTestRunner;

/**
 * Favorites, likes and history, driven from the launcher with the shelf demo site
 * (test resources site/shelf.sited.xml) installed and the server stand-in holding the accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppFixture {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Both tables are emptied first, so every expected list starts empty.
        BookDao.clearLikes(); // the database outlives a test's app
        BookDao.clearHistory();
        site.install("shelf.sited.xml");
        app = firstStart();
    }

    @After
    public void stop() {
        app.close();
    }

    /** The heart of the book's header, on the book's page opened from the site's home. */
    private AppDriver tapHeart(String book) {
        return app.tap("Shelf Demo").tap(book).tap("mobile_btn_toggle_favorite");
    }

    /**
     * Calls the "L.U.3" API for the user and collects each entry's name from its "list" array, in
     * the server's order.
     */
    private List<String> serverLikes(long user) throws Exception {
        JSONArray list = ApiCalls.call(server, "L.U.3", new JSONObject().put("userID", user).toString()).getJSONArray("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.getJSONObject(i).getString("name"));
        }
        return names;
    }

    @Test
    public void favoritesNeedLoginUnlessInPrivateMode() {
        // While logged out, both the title and the avatar lead to the login screen.
        app.tap("ucnet1_title"); // "Log in"
        assertTrue(app.screen(), app.screen().startsWith("[LoginNavigationActivity]"));
        app.back().tap("ucnet1_avatar");
        assertTrue(app.screen(), app.screen().startsWith("[LoginNavigationActivity]"));

        app.back().longTap("footerView2"); // the home's private mode switch
        app.tap("ucnet1_avatar");
        // In private mode the avatar opens the favorites on the home screen without a login, with
        // a delete hint as a toast.
        assertTrue(app.screen(), app.screen().startsWith("[HomeNavigationActivity] [toast: Long press a row to delete it.]"));
        assertTrue(app.shows("Pictures") && app.shows("Restore") && app.shows("Clear"));
    }

    @Test
    public void likeAndUnlikeStoreTheRowAndReportToTheServer() throws Exception {
        tapHeart("Moon Tales");
        // Logged out, the heart opens the login screen and stores nothing.
        assertTrue(app.screen(), app.screen().startsWith("[LoginNavigationActivity]"));
        assertTrue(likedNames().isEmpty());

        app.back();
        // Registering signs ann in. Back on the book page, the same heart now likes the book both
        // locally and on the server.
        long ann = register(app, "ann");
        app.tap("mobile_btn_toggle_favorite");
        assertEquals(List.of("Moon Tales"), likedNames());
        assertEquals(List.of("Moon Tales"), serverLikes(ann));

        // A second tap unlikes the book in both places.
        app.tap("mobile_btn_toggle_favorite");
        assertTrue(likedNames().isEmpty());
        assertTrue(serverLikes(ann).isEmpty());
    }

    @Test
    public void favoritesShowTheLikesByTypeAndOpenOrDeleteOne() throws Exception {
        long ann = register(app, "ann");
        tapHeart("Moon Tales").back();
        app.tap("Sun Songs").tap("mobile_btn_toggle_favorite").back();
        app.tap("Star Album").tap("book4_favorite").back(); // a picture album (type 4)
        app.back().tap("ucnet1_title");
        String screen = app.screen();
        // Moon Tales and Sun Songs share the first list, most recently liked first, with their
        // writers. The album sits alone in the fourth list.
        assertTrue(screen, screen.contains("Pictures\n  Text\n  Video\n  Other\n  Explore updates\n  Restore\n  Clear\n"
                + "  list [Sun Songs, Moon Tales]\n  Sun Songs\n  [by Sol Ray]\n  Moon Tales\n  [by Lu Nar]\n  list []\n  list []\n  list [Star Album]"));

        app.tap("Moon Tales");
        assertTrue(app.shows("Lu Nar") && app.shows("Night One"));
        // No keeps the row. Yes at 557 removes it locally and on the server, leaving the other two
        // likes in order.
        app.back().longTap("Sun Songs").tap("No");
        assertTrue(app.shows("Sun Songs"));
        app.longTap("Sun Songs").tap("Yes");
        assertFalse(app.screen(), app.shows("Sun Songs"));
        assertEquals(List.of("Moon Tales", "Star Album"), likedNames());
        assertEquals(List.of("Moon Tales", "Star Album"), serverLikes(ann));

        // Unliking and liking the album again puts it back in its own list.
        app.tap("Star Album").tap("book4_favorite").tap("book4_favorite").back(); // liked again: back in its tab
        assertTrue(app.screen(), app.screen().contains("list [Moon Tales]\n  Moon Tales\n  [by Lu Nar]\n  list []\n  list []\n  list [Star Album]"));
    }

    @Test
    public void importReplacesTheLocalLikesAndClearEmptiesThemAfterTheConfirm() throws Exception {
        long ann = register(app, "ann");
        // Ann's account on the server holds only Sun Songs, while the local likes hold only Moon
        // Tales.
        ApiCalls.call(server, "L.3.1", new JSONObject().put("userID", ann).put("data", new JSONObject()
                .put("url", site.base + "/shelf/book/2").put("name", "Sun Songs").put("a", "Sol Ray").put("dt", 1)).toString());
        TabList local = new TabList();
        ChannelItem moon = new ChannelItem();
        moon.url = site.base + "/shelf/book/1";
        moon.name = "Moon Tales";
        local.add(moon);
        BookDao.importLikes(local);

        app.tap("ucnet1_title");
        assertTrue(app.shows("Moon Tales"));
        // Restore replaces the local likes with the account's rather than merging, so Moon Tales
        // is gone.
        app.tap("Restore"); // the account's likes (L.U.3)
        assertTrue(app.shows("Sun Songs"));
        assertFalse(app.shows("Moon Tales"));
        assertEquals(List.of("Sun Songs"), likedNames());

        // No leaves the likes in place; only Yes at 587 empties them.
        app.tap("Clear").tap("No");
        assertEquals(List.of("Sun Songs"), likedNames());
        app.tap("Clear").tap("Yes");
        assertFalse(app.shows("Sun Songs"));
        assertTrue(likedNames().isEmpty());
    }

    @Test
    public void historyListsTheBooksReadNewestFirstAndRemovesOneOrAll() {
        // Opening two books fills the history; Sun Songs was read last.
        app.tap("Shelf Demo").tap("Moon Tales").back().tap("Sun Songs").back().back();
        app.tap("+").tap("Install@History").back(); // the built-in entry, from the store
        app.tap("History");
        assertTrue(app.screen(), app.screen().contains("History\n  Help\n  Clear\n  list [Sun Songs, Moon Tales]"));

        // Reading Moon Tales again moves it to the top.
        app.tap("Moon Tales"); // reading it again puts it first
        assertTrue(app.shows("Night One"));
        app.back();
        assertTrue(app.screen(), app.screen().contains("list [Moon Tales, Sun Songs]"));

        // Cancel keeps the row; OK at 606 removes it.
        app.longTap("Moon Tales").tap("Cancel");
        assertTrue(app.shows("Moon Tales"));
        app.longTap("Moon Tales").tap("OK");
        assertTrue(app.screen(), app.screen().contains("list [Sun Songs]"));
        app.tap("Clear").tap("OK");
        assertTrue(app.screen(), app.screen().contains("list []"));
        // Clear also empties the stored history, not only the list on screen.
        assertTrue(BookDao.loadHistory().items.isEmpty());
    }
}
