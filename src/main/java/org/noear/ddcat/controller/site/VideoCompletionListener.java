/*
 * Shared single instance of a Vitamio completion listener whose callback does nothing, for callers
 * that need a listener but take no action when playback ends.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    
    private final static VideoCompletionListener instance = new VideoCompletionListener();

    private VideoCompletionListener(){

    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return instance;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }
}
