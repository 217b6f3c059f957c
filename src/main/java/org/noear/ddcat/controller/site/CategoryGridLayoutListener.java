/*
 * Sets the category grid's column count on each layout change of the page, one column per 320 dp
 * of page width.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

final class CategoryGridLayoutListener implements View.OnLayoutChangeListener {

    private final CategoryGridPage page;

    private CategoryGridLayoutListener(CategoryGridPage page) {
        this.page = page;
    }

    public static View.OnLayoutChangeListener create(CategoryGridPage page) {
        return new CategoryGridLayoutListener(page);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = page.getWidth();
        // Integer division drops the remainder: if 320 dp is 960 px, a 2000 px page gives 2
        // columns and a 700 px page gives 0, which the next line raises to 1.
        int raw = width / ViewUtils.dp2px(320.0F);
        int numCols = raw <= 0 ? 1 : raw;

        page.gridView.setNumColumns(numCols);
    }
}
