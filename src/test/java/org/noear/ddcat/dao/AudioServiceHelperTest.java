/*
 * Launches the app, registers a listener that records each callback in order, and drives
 * AudioServiceHelper through three plays of the demo tone. The first runs to completion. The
 * second breaks off with a server-died error fired through the shadow of the service's player. The
 * third is stopped. The recorded list checks which callbacks reach the listener and in what order.
 */
package org.noear.ddcat.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.DemoSite;
import org.noear.ddcat.SiteFixture;
import org.noear.ddcat.controller.BaseActivity;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceHelperTest extends SiteFixture {
    @Test
    public void playBindsTheServiceWhichReportsPreparedCompletionAndErrorsUntilStopped() throws Exception {
        AppDriver app = new AppDriver().launch(null);
        BaseActivity activity = (BaseActivity) app.activity();
        List<String> heard = new ArrayList<>();
        AudioServiceHelper.setListener(new MediaPlayerListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                heard.add("prepared");
                mp.start();
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                heard.add("completed");
            }

            @Override
            public boolean onError(MediaPlayer mp) {
                heard.add("error");
                // Returning true marks the error as handled, under the MediaPlayer error-listener
                // contract.
                return true;
            }
        });

        AudioServiceHelper.play(activity, site.base + "/media/tone.wav", null);
        app.settle();
        assertEquals(List.of("prepared"), heard);
        assertTrue(app.sound(), app.sound().startsWith(site.base + "/media/tone.wav at "));

        // Idling the main looper for the clip's length, DemoSite.MEDIA_MILLIS, lets playback reach
        // its end so that completion is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DemoSite.MEDIA_MILLIS));
        assertEquals(List.of("prepared", "completed"), heard);

        // Played again, the stream breaks off.
        AudioServiceHelper.play(activity, site.base + "/media/tone.wav", null);
        app.settle();
        shadowOf(AudioServiceHelper.service.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        // The second play adds one prepared and one error but no completion.
        assertEquals(List.of("prepared", "completed", "prepared", "error"), heard);

        AudioServiceHelper.play(activity, site.base + "/media/tone.wav", null);
        app.settle();
        AudioServiceHelper.stop(activity);
        app.settle();
        // After stop and a settle no sound is reported, so stop ends playback in the bound
        // service.
        assertNull(app.sound());
        app.close();
    }
}
