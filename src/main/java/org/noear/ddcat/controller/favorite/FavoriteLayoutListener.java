/*
 * Recomputes the grid column count of all four favourite pages from the fragment's root width each
 * time that view is laid out again.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

final class FavoriteLayoutListener implements View.OnLayoutChangeListener {
    private final FavoriteFragment owner;

    private FavoriteLayoutListener(FavoriteFragment owner) {
        this.owner = owner;
    }

    public static View.OnLayoutChangeListener create(FavoriteFragment owner) {
        return new FavoriteLayoutListener(owner);
    }

    @Override public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        View v = this.owner.getView();
        // Uses the fragment root's width, not the view passed in.
        int rw = v.getWidth();

        // one column per 320dp of width, at least one
        int cols = rw/ViewUtils.dp2px(320);

        // If dp2px(320) is 640, a 1400px root gives 2 columns, while a 500px root gives 0, which
        // is raised to 1.
        if(cols <= 0) cols = 1;

        owner.adapter1.setNumColumns(cols);
        owner.adapter2.setNumColumns(cols);
        owner.adapter3.setNumColumns(cols);
        owner.adapter4.setNumColumns(cols);
    }
}
