/*
 * Long-click handler that passes the press to the navigation activity's openAppTest.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class NavigationLongClickListener2 implements View.OnLongClickListener {

    private final Book4NavigationActivity activity;

    private NavigationLongClickListener2(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLongClickListener create(Book4NavigationActivity activity) {
        return new NavigationLongClickListener2(activity);
    }

    @Override
    public final boolean onLongClick(View v) {
        // The activity's result is returned unchanged; true marks the long press as consumed, so
        // no normal click follows it.
        return activity.openAppTest();
    }
}
