/*
 * Vitamio media controller that shows itself as soon as a player is attached and, whenever shown,
 * stays on screen instead of hiding after a timeout.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;

import io.vov.vitamio.widget.MediaController;

final class Book7MediaController extends MediaController {
    final Book7NavigationActivity activity;

    Book7MediaController(Book7NavigationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void setMediaPlayer(MediaController.MediaPlayerControl control){
        super.setMediaPlayer(control);
        super.show();
    }

    @Override
    public final void show(int timeout) {
        // Any requested timeout is replaced by 0, which the controller treats as no automatic
        // hiding.
        super.show(0);
    }
}
