/*
 * Checks user pages and user lists against the server, whose data is set up through its own API
 * calls. A user page is opened by typing "@" plus the id. It lets the viewer follow, send
 * messages, receive polled messages and copy the id. Ann and bob are registered before each test,
 * and the app starts logged out. Other tests cover the paged list of all users, the tablet's
 * same-level list, and the follow and book lists shown directly through Navigator.
 */
package org.noear.ddcat.controller.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.ApiCalls;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.UserSession;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user's page (the go-to box's @id) and the user lists and feeds, against the server
 * stand-in fed through its own API.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends AppFixture {
    private AppDriver app;
    private long ann;
    private long bob;

    @Before
    public void start() throws Exception {
        // Both accounts exist before the first start, so every list below already counts them.
        ann = ApiCalls.register(server, "ann", "secret");
        bob = ApiCalls.register(server, "bob", "secret");
        app = firstStart();
    }

    private void logInAsAnn() {
        logIn(app, "ann");
        assertEquals(ann, UserSession.userId);
    }

    /**
     * Sends the JSON as text to the given API code and returns the reply.
     */
    private JSONObject call(String code, JSONObject data) throws Exception {
        return ApiCalls.call(server, code, data.toString());
    }

    /**
     * Builds a book record with the writer fixed to "Writer" and dt set to 1.
     */
    private JSONObject book(String url, String name) throws Exception {
        return new JSONObject().put("url", url).put("name", name).put("a", "Writer").put("dt", 1);
    }

    /**
     * Counts the items in the adapter view with the given id, not only the visible rows.
     */
    private int rows(String list) {
        return ((AdapterView<?>) app.find(list)).getCount();
    }

    @Test
    public void userPageShowsTheUserFollowsSendsPollsMessagesAndCopiesTheId() throws Exception {
        // Bob likes a book first, so his page has a book to list.
        call("L.3.1", new JSONObject().put("userID", bob).put("data", book("http://books.example/1", "Bob's Book")));
        logInAsAnn();

        go(app, "@" + bob);
        String screen = app.screen();
        assertTrue(screen, screen.contains("bob (LV0)") && screen.contains("ID " + bob) && screen.contains("list [Bob's Book]"));

        // Following succeeds, the button turns to Unfollow, and ann's follow list on the server
        // starts with bob.
        app.tap("Follow");
        assertEquals("The operation succeeded.", app.toast());
        assertTrue(app.screen(), app.shows("Unfollow"));
        assertEquals(bob, call("L.U.2", new JSONObject().put("userID", ann)).getJSONArray("list").getJSONObject(0).getLong("uid"));

        app.tap("Message").type("", "hi bob").tap("Send");
        // The server's reply for the pair holds the message just sent.
        assertEquals("hi bob", call("M.0.3", new JSONObject().put("userID", ann).put("toUserID", bob)).getString("msgTxt"));

        call("M.0.1", new JSONObject().put("userID", bob).put("toUserID", ann).put("msgTxt", "hello ann"));
        // Advancing the main looper by 10 seconds triggers the page's next poll, and settle lets
        // its reply reach the screen as a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the page asks every 10 s
        app.settle();
        assertTrue(app.screen(), app.dialog() != null && app.screen().contains("hello ann"));
        app.tap("Cancel");

        // Tapping the id copies it, without the "ID " prefix, to the clipboard.
        app.tap("ID " + bob);
        assertEquals("Copied.", app.toast());
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(bob), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // left at once, with a message waiting: the page's late replies change nothing
        call("M.0.1", new JSONObject().put("userID", bob).put("toUserID", ann).put("msgTxt", "bye ann"));
        app.back().type("search_input", "@" + bob).quick = true;
        app.submit("search_input").back();
        // After leaving the page, its late poll replies show no dialog on the home screen.
        assertTrue(app.screen(), app.screen().startsWith("[HomeNavigationActivity]") && app.dialog() == null);
    }

    @Test
    public void allUsersListPagesOnPullUpAndATapOpensTheUser() throws Exception {
        // 21 users plus ann and bob makes 23 accounts. The first page holds 20 rows and the
        // pull-up at 786 loads the remaining 3.
        for (int i = 1; i <= 21; i++) {
            ApiCalls.register(server, "user" + i, "secret");
        }
        app.longTap("ucnet1_avatar"); // logged out: the list of users
        assertEquals(20, rows("listView"));
        assertTrue(app.screen(), app.shows("user21"));

        ListView list = (ListView) app.find("listView");
        // Selecting the last row puts the list at its bottom, so the upward drag counts as a
        // pull-up.
        list.setSelection(list.getCount() - 1);
        app.settle().drag("refreshLayout", 0, -0.5f);
        assertEquals(23, rows("listView"));

        app.tap("user2"); // among the last rows, now shown
        assertTrue(app.screen(), app.shows("user2 (LV0)"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletUserHomeListsTheUsersOfTheSameLevel() {
        logInAsAnn();
        app.tap("user_name");
        // Of the users at ann's level only bob is listed, since ann herself is not counted.
        assertEquals(1, rows("listView"));
        app.tap("bob");
        assertTrue(app.screen(), app.shows("bob (LV0)"));
    }

    /** The lists that no screen opens yet, shown on the home pane as Navigator shows a list. */
    @Test
    public void followingFollowersAndBookFeedsLoadTheirServerLists() throws Exception {
        // The follow call is made in both directions, so ann's following and followers lists each
        // hold bob.
        call("L.U.6", new JSONObject().put("userID", ann).put("toUserID", bob));
        call("L.U.6", new JSONObject().put("userID", bob).put("toUserID", ann));
        call("L.1.3", new JSONObject().put("userID", bob).put("data", book("http://books.example/1", "Opened Book")));
        call("L.3.1", new JSONObject().put("userID", bob).put("data", book("http://books.example/2", "Liked Book").put("isp", 0)));
        logInAsAnn();

        // Each fragment is shown, settled and checked for its single row, then removed with back
        // before the next.
        for (Fragment list : new Fragment[] {new TabRefreshFragment(), new PullListFragment()}) {
            Navigator.showFragment(app.activity(), list);
            app.settle();
            assertEquals(1, rows("listView"));
            assertTrue(app.screen(), app.shows("bob"));
            app.back();
        }
        Navigator.showFragment(app.activity(), new InjectedGridFragment());
        // One grid lists bob's opened book, and the grid at 823 lists his liked book.
        assertTrue(app.settle().screen(), app.screen().contains("list [Opened Book]"));
        app.back();
        Navigator.showFragment(app.activity(), new InjectedPullGridFragment());
        assertTrue(app.settle().screen(), app.screen().contains("list [Liked Book]"));
    }
}
