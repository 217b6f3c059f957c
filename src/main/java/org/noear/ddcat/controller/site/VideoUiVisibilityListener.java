/*
 * Forwards system UI visibility changes to the static
 * LocalMediaActivity.handleSystemUiVisibilityChange for the activity given to create. The new
 * visibility flags are not passed on, so that handler gets only the activity.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class VideoUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final LocalMediaActivity _activity;

    private VideoUiVisibilityListener(LocalMediaActivity activity) {
        _activity = activity;
    }

    public static View.OnSystemUiVisibilityChangeListener create(LocalMediaActivity activity) {
        return new VideoUiVisibilityListener(activity);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        LocalMediaActivity.handleSystemUiVisibilityChange(_activity);
    }
}
