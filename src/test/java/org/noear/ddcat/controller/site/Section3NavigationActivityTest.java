package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.vov.vitamio.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Section3NavigationActivityTest {
    private final MediaDemo media = new MediaDemo();

    public Section3NavigationActivityTest() throws Exception {
    }

    @After
    public void stop() {
        media.stop();
    }

    @Test
    public void aVideoChapterPlaysSavesItsPositionAndOpensInTheBrowser() {
        AppDriver app = media.open("/media/show/1", "Night Show").waitFor("Episode One").tap("Episode One");
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[Section3NavigationActivity]"));
        assertTrue(screen, screen.contains("video " + media.url("/media/clip.mp4") + " playing"));
        assertTrue(screen, screen.contains("Episode One [by Max Player]"));

        // The player is 42 s in when the user leaves: the chapter's position is kept.
        ((VideoView) app.activity().findViewById(R.id.ddcat_section3_video_view)).seekTo(42000);
        app.back();
        assertEquals(42, BookDao.getProgress(new Book(media.url("/media/show/1")), media.url("/media/v/1")));

        app.tap("Episode One").tap("ddcat_section3_prev_block");
        Intent browser = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(media.url("/media/v/1"), browser.getDataString());
    }

    @Test
    public void anAudioChapterPlaysInTheAudioBarWithItsCover() {
        AppDriver app = media.open("/media/show/1", "Night Show").waitFor("Radio Extra").tap("Radio Extra");
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[Section3NavigationActivity] [sound: " + media.url("/media/tone.wav") + " at "));
        assertTrue(screen, screen.contains("Night Show [by Max Player]\n  Radio Extra"));
        assertTrue(screen, screen.contains("01:00"));
        assertTrue(app.shows("ddcat_section3_cover_view"));

        app.back();
        assertEquals(null, app.sound());
    }
}
