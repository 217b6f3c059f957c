/*
 * Sets the site grid's column count on each layout change of the page, one column per 170 dp of
 * width but never fewer than two.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

final class GridColumnsLayoutListener implements View.OnLayoutChangeListener {

    private final SiteGridPage page;

    private GridColumnsLayoutListener(SiteGridPage page) {
        this.page = page;
    }

    public static View.OnLayoutChangeListener create(SiteGridPage page) {
        return new GridColumnsLayoutListener(page);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = page.getWidth();
        // If 170 dp is 510 px, a 1080 px page gives 2 columns and a 400 px page gives 0, which the
        // next line raises to 2.
        int raw = width / ViewUtils.dp2px(170.0F);
        int numCols = raw < 2 ? 2 : raw;

        page.gridView.setNumColumns(numCols);
    }
}
