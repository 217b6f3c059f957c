package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for the Vitamio video library's VideoView, written from its callers in this app: a
 * frame around the platform's {@link android.widget.VideoView}, which plays the video; its
 * listeners are handed a {@link MediaPlayer} over the platform player.
 */
public class VideoView extends FrameLayout {
    final android.widget.VideoView video;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        video.setVideoPath(path);
    }

    public void setVideoURI(Uri uri) {
        video.setVideoURI(uri);
    }

    public void setMediaController(MediaController controller) {
        video.setMediaController(controller);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        video.setOnPreparedListener(mp -> listener.onPrepared(new MediaPlayer(mp)));
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        video.setOnErrorListener((mp, what, extra) -> listener.onError(new MediaPlayer(mp), what, extra));
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        video.setOnCompletionListener(mp -> listener.onCompletion(new MediaPlayer(mp)));
    }

    public void start() {
        video.start();
    }

    /** Position in milliseconds. */
    public void seekTo(long msec) {
        video.seekTo((int) msec);
    }

    /** Position in milliseconds. */
    public long getCurrentPosition() {
        return video.getCurrentPosition();
    }
}
