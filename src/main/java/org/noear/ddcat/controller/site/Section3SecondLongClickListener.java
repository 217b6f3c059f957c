/*
 * Long-click listener that calls Section3NavigationActivity's static onNextBlockLongClick for its
 * bound activity and returns that result as whether the long click was consumed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section3SecondLongClickListener
        implements
        View.OnLongClickListener {
    private final Section3NavigationActivity activity;

    private Section3SecondLongClickListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLongClickListener create(final Section3NavigationActivity activity) {
        return new Section3SecondLongClickListener(activity);
    }

    @Override
    public final boolean onLongClick(final View v) {
        return Section3NavigationActivity.onNextBlockLongClick(this.activity);
    }
}
