/*
 * Runs when the Vitamio player has prepared the media: closes the activity's dialog, resets speed
 * to normal and, for playlist type 1 with a saved position, seeks there.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.dao.DialogUtils;

final class Book7PreparedListener implements MediaPlayer.OnPreparedListener{
    final Book7NavigationActivity activity;

    Book7PreparedListener(Book7NavigationActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        DialogUtils.dismiss(activity);

        mp.setPlaybackSpeed(1.0f);
        if (activity.playlist.getType() == 1) {
            // pageSize holds a position in seconds here and must be positive to seek.
            if (activity.playlist.pageSize > 0) {

                //延迟跳转
                DelayedExecutor.schedule(100, () -> {
                    // After a 100 ms delay, seconds become milliseconds for seekTo (e.g. 90
                    // becomes 90000), then pageSize is cleared so a later prepare does not seek
                    // again.
                    activity.videoView.seekTo(activity.playlist.pageSize * 1000);
                    activity.playlist.pageSize = 0;
                });
            }
        }
    }
}
