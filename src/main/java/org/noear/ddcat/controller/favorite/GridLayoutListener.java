/*
 * Recomputes the grid's column count from the view width on every layout change of the fragment's
 * root view. It delegates to GridFragmentBase.updateColumns and is registered once from onStart.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

final class GridLayoutListener implements View.OnLayoutChangeListener {
    private final GridFragmentBase fragment;

    private GridLayoutListener(GridFragmentBase fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the platform interface.
     */
    public static View.OnLayoutChangeListener create(GridFragmentBase fragment) {
        return new GridLayoutListener(fragment);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GridFragmentBase.updateColumns(this.fragment);
    }
}
