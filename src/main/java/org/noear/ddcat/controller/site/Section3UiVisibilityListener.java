/*
 * Reports each system UI visibility change to Section3NavigationActivity's static
 * onSystemUiVisibilityChange for the bound activity. The new visibility flags are not passed on.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class Section3UiVisibilityListener
        implements
        View.OnSystemUiVisibilityChangeListener {
    private final Section3NavigationActivity activity;

    private Section3UiVisibilityListener(final Section3NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnSystemUiVisibilityChangeListener create(final Section3NavigationActivity activity) {
        return new Section3UiVisibilityListener(activity);
    }

    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        Section3NavigationActivity.onSystemUiVisibilityChange(this.activity);
    }
}
