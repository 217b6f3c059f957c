/*
 * Holds the grid's margin, item width and minimum column count, fixed when created through of. On
 * each layout change it hands them to HomeFragment.layoutGrid with the view's new width, so the
 * column arithmetic stays in the fragment.
 */
package org.noear.ddcat.controller;

import android.view.View;

/**
 * Refits the home grid's columns to the new width whenever the layout changes.
 */
final class GridLayoutListener implements View.OnLayoutChangeListener {
    private final HomeFragment fragment;
    private final float margin;
    private final float itemWidth;
    private final int minColumns;

    private GridLayoutListener(HomeFragment fragment, float margin, float itemWidth, int minColumns) {
        this.fragment = fragment;
        this.margin = margin;
        this.itemWidth = itemWidth;
        this.minColumns = minColumns;
    }

    public static View.OnLayoutChangeListener of(HomeFragment fragment, float margin, float itemWidth, int minColumns) {
        return new GridLayoutListener(fragment, margin, itemWidth, minColumns);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The width is right minus left in pixels: a view laid out from 0 to 1080 passes 1080. The
        // old bounds are ignored, so layoutGrid runs even when the width has not changed.
        this.fragment.layoutGrid(this.margin, this.itemWidth, this.minColumns, right - left);
    }
}
