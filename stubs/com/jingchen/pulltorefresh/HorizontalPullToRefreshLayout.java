package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh library's horizontal layout, written from its callers in this app:
 * {@link f} with pulls at the content's left and right edges.
 */
public class HorizontalPullToRefreshLayout extends f {
    public HorizontalPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
