package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards layout changes of a view to the captured activity through
 * Book4NavigationActivity.handleLayoutChange.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final Book4NavigationActivity activity;

    private LayoutChangeListener(Book4NavigationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLayoutChangeListener create(Book4NavigationActivity activity) {
        return new LayoutChangeListener(activity);
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Only the new right and bottom edges are passed; the left, top and old bounds are
        // ignored.
        Book4NavigationActivity.handleLayoutChange(this.activity, i3, i4);
    }
}
