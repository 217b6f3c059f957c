/*
 * When a Vitamio player reports that it is prepared, sets its playback speed to 1.0 so it plays at
 * normal rate.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final LocalMediaActivity activity;
    VideoPreparedListener(LocalMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setPlaybackSpeed(1.0f);
    }
}
