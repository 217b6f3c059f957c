/*
 * A LinearLayoutManager that asks RecyclerView to lay out extra space beyond the visible area, so
 * items just off screen are built before scrolling reaches them. setColumnWidth, given in dp,
 * replaces the fixed amount.
 */
package org.noear.ddcat.controller.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.noear.ddcat.utils.ViewUtils;

// 额外布局空间：设置了列宽时按列宽换算，否则为 1000
public final class ItemSizeLookup extends LinearLayoutManager {
    private int columnWidth = -1;

    public ItemSizeLookup(Context context) {
        super(context);
    }

    public final void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    @Override
    protected final int getExtraLayoutSpace(RecyclerView.State item) {
        return columnWidth>0 ? ViewUtils.dp2px(columnWidth) : 1000;
    }
}
