/*
 * Copies a bundled clip into the app's cache directory and launches the app with a view intent for
 * that file, as a file manager would. It checks that the local media screen plays the clip. It
 * then fires the video view's error listener through its Robolectric shadow, expects a notice
 * dialog, and checks that the video header is still shown once the dialog is dismissed.
 */
package org.noear.ddcat.controller.site;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.noear.ddcat.AppDriver;
import org.noear.ddcat.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaActivityTest {
    @Test
    public void aVideoFileOpenedFromAFileManagerPlaysAndAPlayErrorShowsTheControls() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The clip is copied out of the test classpath because the launch intent needs a file:
        // Uri; REPLACE_EXISTING keeps a rerun from failing on the earlier copy.
        try (InputStream in = getClass().getResourceAsStream("/site/media/clip.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        String screen = app.screen();
        assertTrue(screen, screen.startsWith("[LocalMediaActivity]"));
        assertTrue(screen, screen.contains("video " + Uri.fromFile(file) + " playing"));

        // The platform player reports that it cannot play the file.
        VideoView player = (VideoView) ((ViewGroup) app.activity().findViewById(R.id.videoview)).getChildAt(0);
        shadowOf(player).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // settle runs the pending work so the dialog is on screen before it is read.
        app.settle();
        assertTrue(app.screen(), app.screen().contains("[dialog]\n  Notice\n  This video cannot be played."));
        app.back();
        assertTrue(app.screen(), app.shows("video_header"));
        app.close();
    }
}
