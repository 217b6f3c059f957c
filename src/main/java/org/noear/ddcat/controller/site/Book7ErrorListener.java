/*
 * Passes Vitamio playback errors to the activity's onError and returns its answer as the handled
 * flag; the what and extra error codes are not read.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class Book7ErrorListener implements MediaPlayer.OnErrorListener{
    private final Book7NavigationActivity activity;

    private Book7ErrorListener(Book7NavigationActivity activity){
        this.activity   = activity;
    }

    public static MediaPlayer.OnErrorListener create(Book7NavigationActivity activity){
        return new Book7ErrorListener(activity);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return this.activity.onError();
    }
}
