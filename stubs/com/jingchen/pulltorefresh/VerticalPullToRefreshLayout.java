package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh library's vertical layout, written from its callers in this app:
 * {@link f} with pulls at the content's top and bottom edges.
 */
public class VerticalPullToRefreshLayout extends f {
    public VerticalPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
