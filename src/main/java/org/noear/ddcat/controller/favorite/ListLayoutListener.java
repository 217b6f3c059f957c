/*
 * Forwards every layout change of a view to GridFragment.onLayoutChanged for the fragment it was
 * built with.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

final class ListLayoutListener implements View.OnLayoutChangeListener {
    private final GridFragment fragment;

    private ListLayoutListener(GridFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as the platform
     * listener interface.
     */
    public static View.OnLayoutChangeListener create(GridFragment fragment) {
        return new ListLayoutListener(fragment);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GridFragment.onLayoutChanged(this.fragment);
    }
}
