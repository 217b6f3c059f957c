/*
 * Click listener that calls Section3NavigationActivity's static onAudioPrevClick for the activity
 * it was created with; the clicked view is ignored.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section3ActionClickListener
        implements
        View.OnClickListener {
    private final Section3NavigationActivity activity;

    private Section3ActionClickListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final Section3NavigationActivity activity) {
        return new Section3ActionClickListener(activity);
    }

    @Override
    public final void onClick(final View v) {
        Section3NavigationActivity.onAudioPrevClick(this.activity);
    }
}
