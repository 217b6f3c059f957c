/*
 * Plays the media demo's video and audio books through MediaDemo. installMediaDemo builds it
 * before each test and stop() shuts it down after. The video test covers liking, which first sends
 * the user to the login screen, and sharing, which opens the book's address in the web screen. The
 * audio test checks the cover and the saved position.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.AppFixture;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Book7NavigationActivityTest extends AppFixture {
    private MediaDemo media;

    @Before
    public void installMediaDemo() throws Exception {
        media = new MediaDemo(site);
    }

    @After
    public void stop() {
        media.stop();
    }

    @Test
    public void aVideoBookPlaysIsLikedOnceLoggedInAndOpensItsWebAddress() {
        // The chain waits on the playing clip's text before the screen is checked.
        AppDriver app = media.open("/media/movie/1", "Short Film").waitFor("video " + media.url("/media/clip.mp4") + " playing");
        assertTrue(app.screen(), app.screen().startsWith("[Book7NavigationActivity]"));

        app.tap("video_favorite");
        assertTrue(app.screen(), app.screen().startsWith("[LoginNavigationActivity]"));
        Book book = new Book(media.url("/media/movie/1"));
        assertFalse(BookDao.isLiked(book));
        // After registering, back returns to the player, where the same button now likes the book.
        app.tap("Register").type("nameField", "max").type("phoneField", "pw").type("passwordField", "pw").tap("regBtn");
        app.back();
        app.tap("video_favorite");
        assertTrue(BookDao.isLiked(book));

        app.tap("video_share");
        assertTrue(app.screen(), app.screen().startsWith("[WebNavigationActivity]"));
        assertTrue(app.screen(), app.screen().contains("web page " + media.url("/media/movie/1")));
    }

    @Test
    public void anAudioBookPlaysWithItsCoverAndKeepsItsPosition() {
        AppDriver app = media.open("/media/radio/1", "Radio Hour").waitFor("[sound: " + media.url("/media/tone.wav") + " at ");
        assertTrue(app.screen(), app.screen().contains("[by Max Player]\n  Radio Hour\n"));
        assertTrue(app.screen(), app.screen().contains("01:00"));
        assertTrue(app.shows("content_img"));

        // Advances the main looper by five seconds of simulated time so the audio plays on.
        // Leaving then stores a page index of at least 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // it plays on
        app.back();
        assertTrue(BookDao.getLastPageIndex(new Book(media.url("/media/radio/1")), media.url("/media/radio/1")) >= 5);
    }
}
