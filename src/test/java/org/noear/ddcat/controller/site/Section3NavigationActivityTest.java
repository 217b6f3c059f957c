/*
 * Installs the media demo before each test and closes its apps after, opening each show as another
 * app's link would through MediaDemo. The video test seeks the player, leaves, reads the saved
 * progress from BookDao, then reopens and fires the prepared listener of the platform VideoView
 * held inside the Vitamio widget to check that playback resumes. The source button must hand out a
 * view intent. The audio test checks the audio bar, the cover and the next button, and that
 * leaving stops the sound.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.ViewGroup;

import io.vov.vitamio.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.R;
import org.noear.ddcat.SiteFixture;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Section3NavigationActivityTest extends SiteFixture {
    private MediaDemo media;

    @Before
    public void installMediaDemo() throws Exception {
        // A new MediaDemo for each test reinstalls the site definition, and the one kept here is
        // what stop() closes, so no app survives into the next test.
        media = new MediaDemo(site);
    }

    @After
    public void stop() {
        media.stop();
    }

    @Test
    public void aVideoChapterPlaysSavesItsPositionAndOpensInTheBrowser() {
        String playing = "video " + media.url("/media/clip.mp4") + " playing";
        AppDriver app = media.open("/media/show/1", "Night Show").waitFor("Episode One").tap("Episode One").waitFor(playing);
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[Section3NavigationActivity]"));
        assertTrue(screen, screen.contains("Episode One [by Max Player]"));

        // The player is 42 s in when the user leaves: the chapter's position is kept.
        ((VideoView) app.activity().findViewById(R.id.ddcat_section3_video_view)).seekTo(42000);
        app.back();
        // The progress is stored in whole seconds, keyed by the book url and the chapter url: the
        // 42000 ms seek reads back as 42.
        assertEquals(42, BookDao.getProgress(new Book(media.url("/media/show/1")), media.url("/media/v/1")));

        // Opened again, it goes on from there once the player is ready.
        app.tap("Episode One").waitFor(playing);
        android.widget.VideoView player = (android.widget.VideoView) ((ViewGroup) app.activity().findViewById(R.id.ddcat_section3_video_view)).getChildAt(0);
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public PlaybackParams getPlaybackParams() {
                return new PlaybackParams(); // what a device's player answers
            }
        });
        app.settle();
        // The player resumes at 42000 ms, the stored 42 s turned back into milliseconds.
        assertEquals(42000, player.getCurrentPosition());

        app.tap("ddcat_section3_prev_block");
        Intent browser = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(media.url("/media/v/1"), browser.getDataString());
    }

    @Test
    public void anAudioChapterPlaysInTheAudioBarWithItsCoverAndGoesOnToTheNext() {
        AppDriver app = media.open("/media/show/2", "Audio Diary").waitFor("Day One").tap("Day One").waitFor("01:00");
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[Section3NavigationActivity] [sound: " + media.url("/media/tone.wav") + " at "));
        assertTrue(screen, screen.contains("Audio Diary [by Max Player]\n  Day One\n"));
        assertTrue(app.shows("ddcat_section3_cover_view"));

        app.tap("nextButton").waitFor("[sound: ");
        assertTrue(app.screen(), app.screen().contains("Audio Diary [by Max Player]\n  Day Two"));

        app.back();
        // After back no sound remains, so leaving the screen stops the audio.
        assertEquals(null, app.sound());
    }
}
