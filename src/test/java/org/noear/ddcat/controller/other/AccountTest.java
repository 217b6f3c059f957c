/*
 * Exercises logging in, registering and the bind form, starting from the home screen's login
 * entry, against the fixture's server. start() launches the app and opens the login screen, so
 * every test begins there. Each test creates the server accounts it needs through ApiCalls.
 * UserSession.userId staying 0 shows that a refused attempt signed no one in.
 */
package org.noear.ddcat.controller.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.ApiCalls;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs from the home screen's "Log in": logging in, registering and the
 * second account form, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppFixture {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = firstStart();
        app.tap("Log in");
        assertTrue(app.screen(), app.screen().startsWith("[LoginNavigationActivity]"));
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswordsThenTakesTheAccountsLikes() throws Exception {
        // Registers the account on the server directly and keeps its numeric id for the session
        // checks below.
        long ann = ApiCalls.register(server, "ann", "secret");
        // Stores one liked book for this account on the server under the keys url, name, a, l and
        // dt, so the later login has a server-side like to take.
        ApiCalls.call(server, "L.3.1", new JSONObject().put("userID", ann).put("data", new JSONObject()
                .put("url", "http://books.example/1").put("name", "Server Book").put("a", "Ann").put("l", "http://books.example/1.png").put("dt", 1)).toString());
        // Local likes are reset to a single book that the server does not hold. The final
        // assertions show that logging in leaves only the server's book, so the lists are not
        // merged.
        BookDao.clearLikes();
        TabList local = new TabList();
        ChannelItem book = new ChannelItem();
        book.url = "http://books.example/2";
        book.name = "Local Book";
        local.add(book);
        BookDao.importLikes(local);

        // The refusals come in field order: empty phone first, then empty password, then wrong
        // password. After the last one, userId is still 0.
        app.tap("Log in");
        assertEquals("Please enter your mobile number.", app.toast());
        app.type("phoneField", "ann").tap("Log in");
        assertEquals("Please enter a password.", app.toast());
        app.type("passwordField", "wrong").tap("Log in");
        assertEquals("Wrong password.", app.toast());
        assertEquals(0, UserSession.userId);

        app.type("passwordField", "secret").tap("Log in");
        assertTrue(app.screen(), app.screen().startsWith("[HomeNavigationActivity]"));
        assertTrue(app.screen(), app.shows("ann (LV0)"));
        assertEquals(ann, UserSession.userId);
        assertEquals("ann", UserSession.name);
        assertEquals(0, UserSession.vipLevel);
        assertEquals(List.of("Server Book"), likedNames());
        // The logo comes from the record's l key, so more than the like's name is carried over.
        assertEquals("http://books.example/1.png", BookDao.loadLikes().recentItems.get(0).logo);
    }

    @Test
    public void registerRefusesTwoDifferentPasswordsThenSignsTheNewAccountIn() throws Exception {
        app.tap("Register");
        app.type("nameField", "bob").type("phoneField", "one").type("passwordField", "two").tap("regBtn");
        // This first attempt is refused with no session. The second, with the password set to
        // match the phone field, signs the name in and returns to the login form.
        assertEquals("This account is already registered.", app.toast());
        assertEquals(0, UserSession.userId);

        app.type("passwordField", "one").tap("regBtn");
        assertTrue(app.screen(), app.shows("loginBtn")); // back on the login form
        assertEquals("bob", UserSession.name);
        assertEquals(1, ApiCalls.call(server, "U.0.2", "{\"m\":\"bob\",\"p\":\"one\"}").getInt("code"));
    }

    @Test
    public void secondFormSignsInByIdNameAndPassword() throws Exception {
        long ann = ApiCalls.register(server, "ann", "secret");
        app.tap("Bind");
        app.tap("regBtn");
        assertEquals("Please enter the user ID.", app.toast());
        // The empty form is refused on the user ID first. With all four fields filled, including 0
        // for days, the wrong password is still refused.
        app.type("userIDField", String.valueOf(ann)).type("daysField", "0").type("phoneField", "ann").type("passwordField", "wrong").tap("regBtn");
        assertEquals("Wrong password.", app.toast());

        app.type("passwordField", "secret").tap("regBtn");
        assertTrue(app.screen(), app.shows("loginBtn"));
        assertEquals(ann, UserSession.userId);
        assertEquals("ann", UserSession.name);
    }
}
