/*
 * Vitamio error listener that delegates to the activity's onPlayError and returns its result,
 * which the player reads as whether the error was handled; the error codes are ignored.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class Section3ErrorListener implements MediaPlayer.OnErrorListener {
    private final Section3NavigationActivity activity;

    private Section3ErrorListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static MediaPlayer.OnErrorListener create(final Section3NavigationActivity activity) {
        return new Section3ErrorListener(activity);
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        return this.activity.onPlayError();
    }
}
