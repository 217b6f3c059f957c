/*
 * Long-click listener that calls Section3NavigationActivity's static onPrevBlockLongClick for its
 * bound activity and returns that result as whether the long click was consumed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section3LongClickListener
        implements
        View.OnLongClickListener {
    private final Section3NavigationActivity activity;

    private Section3LongClickListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLongClickListener create(final Section3NavigationActivity activity) {
        return new Section3LongClickListener(activity);
    }

    @Override
    public final boolean onLongClick(final View v) {
        return Section3NavigationActivity.onPrevBlockLongClick(this.activity);
    }
}
