/*
 * Plays a local file in Vitamio's VideoView when the activity is opened or reopened with an
 * ACTION_VIEW intent, reusing the book player layout. Playback errors show an alert and reveal the
 * header block.
 */
package org.noear.ddcat.controller.site;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.skin.UCBlock;

public class LocalMediaActivity extends BaseActivity {
    VideoView videoView;
    UCBlock controlBlock;

    /**
     * Clears the view reference before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        videoView = null;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_book7_navigation);

        Vitamio.isInitialized(this);

        //init ddcat media player
        videoView = (VideoView) findViewById(R.id.videoview);
        controlBlock = (UCBlock) findViewById(R.id.video_header);
        videoView.getRootView().setBackgroundColor(ThemeManager.current().bgColor);

        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(VideoErrorListener.create(this));
        videoView.setOnCompletionListener(VideoCompletionListener.getInstance());
        videoView.setOnSystemUiVisibilityChangeListener(VideoUiVisibilityListener.create(this));

        handleIntent(getIntent());
    }

    /**
     * Static entry for a listener; it returns true so the error counts as handled.
     */
    static boolean handleError(LocalMediaActivity activity) {
        return activity.showPlayError();
    }

    private boolean showPlayError() {
        DialogUtils.alert(this, R.string.video_cannot_play, () -> { });
        controlBlock.setVisibility(View.VISIBLE);
        return true;
    }

    static void handleSystemUiVisibilityChange(LocalMediaActivity activity) {
        activity.setLightStatusBar(true);
    }

    /**
     * A new intent while the activity is open replaces the playing file through the same path.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Only ACTION_VIEW intents with a file-scheme URI start playback; other schemes, null data and
     * other actions are ignored. It always returns false.
     */
    private boolean handleIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                if ("file".equals(uri.getScheme())) {
                    videoView.setVideoURI(uri);
                    videoView.requestFocus();
                    videoView.start();
                }
            }
        }

        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();

        setLightStatusBar(true);
    }
}
