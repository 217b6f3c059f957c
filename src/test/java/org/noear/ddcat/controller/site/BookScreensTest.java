/*
 * Opens each demo book type through MediaDemo and checks which activity shows it and what it
 * renders. It then repeats two opens with the definition's version attribute raised so they are
 * refused. media is built inside each test because the second test builds it with a text
 * replacement. stop() shuts it down after each test.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.SiteFixture;
import org.noear.ddcat.dao.ThemeManager;
import org.robolectric.RobolectricTestRunner;

/** Books open the screen of their type (Navigator.openItem), each checking the site's version. */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest extends SiteFixture {
    private MediaDemo media;

    @After
    public void stop() {
        media.stop();
    }

    @Test
    public void picturesNewsAndContentPagesOpenTheirOwnScreens() throws Exception {
        media = new MediaDemo(site);
        // Waits for the album's two-item list and then for a sound entry, because the screen line
        // must begin with both the activity and the sound.
        AppDriver album = media.open("/media/album/1", "Photo Album").waitFor("list of 2 items").waitFor("[sound: ");
        String screen = album.screen();
        assertTrue(screen, screen.startsWith("[Book4NavigationActivity] [sound: " + media.url("/media/tone.wav") + " at "));
        assertTrue(screen, screen.contains("Photo Album [by Max Player]"));
        album.back();
        // After back, no sound is left playing.
        assertNull(album.sound());

        AppDriver news = media.open("/media/news/1", "Daily News").waitFor("Rain is expected tonight.");
        screen = news.screen();
        assertTrue(screen, screen.startsWith("[Book6NavigationActivity]"));
        assertTrue(screen, screen.contains("Daily News [by Max Player]\n  Rain is expected tonight.\n  The market opens at nine."));
        // the default reading theme draws the text on the app theme's background, in another colour
        assertNotEquals(ThemeManager.current().bgColor, ((TextView) news.find("Rain is expected tonight.")).getCurrentTextColor());

        AppDriver page = media.open("/media/page/1", "Fact Sheet").waitFor("Light is fast.");
        assertTrue(page.screen(), page.screen().startsWith("[Book8Activity]"));
        assertTrue(page.shows("Water boils at 100 degrees."));
    }

    @Test
    public void aSiteNewerThanTheAppIsRefused() throws Exception {
        // The two extra arguments replace ver="1" with ver="99" in the definition, making the site
        // too new for this app.
        media = new MediaDemo(site, "ver=\"1\"", "ver=\"99\"");
        AppDriver album = media.open("/media/album/1", "Photo Album").waitFor("This site needs a newer app.");
        assertEquals("This site needs a newer app.", album.toast());
        // The album gets a toast and no list, while the movie screen shows its own toast and
        // starts no video.
        assertTrue(album.screen(), !album.screen().contains("list of"));

        AppDriver movie = media.open("/media/movie/1", "Short Film").waitFor("Update the site plugin to play this.");
        assertTrue(movie.screen(), movie.screen().startsWith("[Book7NavigationActivity] [toast: Update the site plugin to play this.]"));
        assertTrue(movie.screen(), !movie.screen().contains("video "));
    }
}
