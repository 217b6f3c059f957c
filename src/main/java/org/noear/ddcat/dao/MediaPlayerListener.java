/*
 * Receives MediaPlayer events; AudioServiceHelper attaches it to the bound AudioService.
 */
package org.noear.ddcat.dao;

import android.media.MediaPlayer;

public interface MediaPlayerListener {
    void onPrepared(MediaPlayer mediaPlayer);

    void onCompletion(MediaPlayer mediaPlayer);

    boolean onError(MediaPlayer mediaPlayer);
}
