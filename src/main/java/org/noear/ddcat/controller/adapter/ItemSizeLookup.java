package org.noear.ddcat.controller.adapter;

import android.support.a.b.bf;
import android.support.a.b.s;

import org.noear.ddcat.util.ViewUtils;

// 额外布局空间：设置了列宽时按列宽换算，否则为 1000
public final class ItemSizeLookup extends s {
    private int columnWidth = -1;

    /**
     * Returns the dp conversion of columnWidth when it is positive, otherwise a fixed 1000;
     * columnWidth starts at -1, so the fallback applies until it is set.
     */
    @Override
    protected final int a(bf item) {
        return columnWidth>0 ? ViewUtils.dp(columnWidth) : 1000;
    }
}
