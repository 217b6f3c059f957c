/*
 * Tells the activity when the Vitamio player reaches the end of its media by calling onCompletion;
 * the MediaPlayer instance passed in is not used.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

final class Book7CompletionListener implements MediaPlayer.OnCompletionListener{
    private final Book7NavigationActivity activity;

    private Book7CompletionListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    public static MediaPlayer.OnCompletionListener create(Book7NavigationActivity activity){
        return new Book7CompletionListener(activity);
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.activity.onCompletion();
    }
}
