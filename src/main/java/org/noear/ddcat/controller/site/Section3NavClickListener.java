/*
 * Click listener that calls Section3NavigationActivity's static onNextBlockClick for the activity
 * it was created with; the clicked view is ignored.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section3NavClickListener
        implements
        View.OnClickListener {
    private final Section3NavigationActivity activity;

    private Section3NavClickListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final Section3NavigationActivity activity) {
        return new Section3NavClickListener(activity);
    }

    @Override
    public final void onClick(final View v) {
        Section3NavigationActivity.onNextBlockClick(this.activity);
    }
}
