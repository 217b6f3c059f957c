/*
 * When a Vitamio player is ready, hides the activity's progress dialog, resets playback to normal
 * speed and, for type 1 episodes with a saved position, resumes playback there.
 */
package org.noear.ddcat.controller.site;

import io.vov.vitamio.MediaPlayer;

import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.DelayedExecutor;

final class Section3PreparedListener implements MediaPlayer.OnPreparedListener {
    final Section3NavigationActivity activity;

    Section3PreparedListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        DialogUtils.hideProgress(this.activity);
        mp.setPlaybackSpeed(1.0f);

        // position is scaled by 1000 for seekTo, so 90 becomes 90000. It is cleared after the
        // seek, which runs 100 ms later, so the next prepare does not seek again.
        if (this.activity.episodes.getType() == 1 && this.activity.episodes.position > 0) {
            DelayedExecutor.schedule(100, () -> {
                this.activity.videoView.seekTo(this.activity.episodes.position * 1000);
                this.activity.episodes.position = 0;
            });
        }
    }
}
