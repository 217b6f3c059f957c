/*
 * Vitamio completion listener that hands the end of playback to Section3NavigationActivity's
 * static onVideoCompletion with its bound activity; the player argument is not used.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class Section3CompletionListener
        implements
        MediaPlayer.OnCompletionListener {
    private final Section3NavigationActivity activity;

    private Section3CompletionListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static MediaPlayer.OnCompletionListener create(final Section3NavigationActivity activity) {
        return new Section3CompletionListener(activity);
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        Section3NavigationActivity.onVideoCompletion(this.activity);
    }
}
