package org.noear.ddcat;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.noear.ddcat.collection.model.TabGroups;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;

import server.ApiServer;

/**
 * For the job tests, set up as the start command ({@link Start}) sets up the app: the server
 * stand-in and the demo site run on 127.0.0.1, AppConfig.baseUrl points at the server, nobody is
 * signed in (the session is static: it would outlive a test); after the test the session is
 * cleared and both stop. With the steps that many tests share.
 */
public abstract class AppFixture extends SiteFixture {
    protected ApiServer server;

    @Before
    public void startServerStandIn() throws IOException {
        // Port 0 lets the system pick a free port, so the base address is read back from the
        // server rather than fixed.
        server = ApiServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        UserSession.logout();
        // Reset after logout, so whatever logout does to the flag does not carry into the test.
        UserSession.changed = false; // as in a new process
    }

    @After
    public void stopServerStandIn() {
        // The session is static; without this the next test would start signed in.
        UserSession.logout();
        server.stop();
    }

    /** The server's store offers the demo site definition (site/NAME.sited.xml) as the version. */
    protected void offer(String definition, int version) throws IOException {
        offer(definition, version, site.text(definition));
    }

    /** The server's store offers a new version of the demo site definition (its ver set to the version). */
    protected void publish(String definition, int version) throws IOException {
        // Only the first " ver=" attribute changes, e.g. ver="1" with version 3 becomes ver="3";
        // the leading space keeps names ending in "ver" from matching. Text with no ver attribute
        // is offered unchanged.
        offer(definition, version, site.text(definition).replaceFirst(" ver=\"[^\"]*\"", " ver=\"" + version + "\""));
    }

    private void offer(String definition, int version, String text) {
        // The site is named without its suffix ("demo.sited.xml" is "demo"), and its address ends
        // in a slash.
        server.addSite(definition.replace(".sited.xml", ""), site.base + "/", version, text);
    }

    /** The app started from the launcher, past the version notice of a first start (its OK). */
    protected static AppDriver firstStart() {
        return new AppDriver().launch(null).tap("OK");
    }

    /** Types the text into the home's go-to box and sends it. */
    protected static AppDriver go(AppDriver app, String text) {
        return app.type("search_input", text).submit("search_input");
    }

    /** The fragment the home pane shows last. */
    protected static Fragment shown(AppDriver app) {
        return app.activity().getFragmentManager().findFragmentById(R.id.drawer);
    }

    /** Logs in from the home screen's "Log in" with an account registered with the server (password "secret"). */
    protected static AppDriver logIn(AppDriver app, String name) {
        return app.tap("Log in").type("phoneField", name).type("passwordField", "secret").tap("Log in");
    }

    /** Registers a plain account with the server stand-in as the app does, which logs the app in; gives its id. */
    protected static long register(AppDriver app, String name) {
        AtomicReference<Integer> code = new AtomicReference<>();
        ApiRequests.saveUserInfo(0L, 0, "secret", "secret", name, code::set);
        // Waits at most five settles for the callback; if it never comes, the cast below throws on
        // null instead of the assert failing.
        for (int i = 0; i < 5 && code.get() == null; i++) {
            app.settle();
        }
        assertEquals(1, (int) code.get());
        // Read only after code 1, since registering is what signs the app in.
        return UserSession.userId;
    }

    /** The names of the books liked on this device, tab by tab. */
    protected static List<String> likedNames() {
        TabGroups likes = BookDao.loadLikes();
        List<String> names = new ArrayList<>();
        // Tabs are read in this fixed order; a book in two tabs is listed twice.
        for (List<ChannelItem> tab : List.of(likes.recentItems, likes.historyItems, likes.starredItems, likes.otherItems)) {
            for (ChannelItem item : tab) {
                names.add(item.name);
            }
        }
        return names;
    }
}
