/*
 * Linear layout manager that lays out extra space beyond the visible area. A positive extraSpace
 * is read as dp and converted to pixels; otherwise a fixed 1000 pixels is used.
 */
package org.noear.ddcat.controller.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.noear.ddcat.utils.ViewUtils;

public class CachingLinearLayoutManager extends LinearLayoutManager {
    public int extraSpace=-1;

    public CachingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraSpace > 0){
            return ViewUtils.dp2px(extraSpace);
        }else {
            return 1000;
        }
    }
}
