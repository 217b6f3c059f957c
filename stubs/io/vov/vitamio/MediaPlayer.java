package io.vov.vitamio;

/**
 * Stand-in for the Vitamio video library's MediaPlayer, written from its callers in this app: the
 * player that {@link io.vov.vitamio.widget.VideoView} passes to its listeners, handing on to
 * {@link android.media.MediaPlayer}.
 */
public class MediaPlayer {
    final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /** Sets the playback rate (1.0 = normal) without starting a player that is not playing. */
    public void setPlaybackSpeed(float speed) {
        boolean playing = player.isPlaying();
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        // The platform player starts playing on a rate change; this call only sets the rate.
        if (!playing) {
            player.pause();
        }
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }
}
