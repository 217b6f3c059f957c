/*
 * Routes Vitamio playback errors to the static LocalMediaActivity.handleError for the activity
 * given to create, ignoring the what and extra codes, and returns its result as whether the error
 * was handled.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final LocalMediaActivity _activity;

    private VideoErrorListener(LocalMediaActivity activity) {
        this._activity = activity;
    }

    public static MediaPlayer.OnErrorListener create(LocalMediaActivity activity) {
        return new VideoErrorListener(activity);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return LocalMediaActivity.handleError(this._activity);
    }
}
