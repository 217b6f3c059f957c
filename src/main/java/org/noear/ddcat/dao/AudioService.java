/*
 * Android service that plays one audio stream at a time through a MediaPlayer and exposes itself
 * to clients through AudioBinder. Player events are forwarded to an optional MediaPlayerListener;
 * without one, a prepared stream starts playing on its own.
 */
package org.noear.ddcat.dao;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    MediaPlayer player;
    private final IBinder binder = new org.noear.ddcat.dao.AudioBinder(this);

    MediaPlayerListener listener;

    /**
     * Releases any current player first, so only one player exists at a time. Preparation is
     * asynchronous, so playback begins in onPrepared, and any setup exception is printed and
     * swallowed.
     */
    public final void play(Context str, String address) {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);

            player.setDataSource(str, Uri.parse(address));
            player.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    /**
     * Returning false, as happens when no listener is set, makes MediaPlayer call onCompletion
     * next.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            return listener.onError(mp);
        } else {
            return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // When a listener is set, starting playback is up to it; the service does not start the
        // player in that case.
        if (listener != null) {
            listener.onPrepared(mp);
        } else {
            mp.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
