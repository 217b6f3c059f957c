package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for the pull-to-refresh library's pullable GridView, written from its callers in this
 * app: the content of a {@link com.jingchen.pulltorefresh.f}, which starts a pull where the view
 * can't scroll further.
 */
public class PullableGridView extends GridView {
    /** When true the view keeps every drag for itself, so no pull starts; the app's screens clear it. */
    public boolean a;

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return a || super.canScrollVertically(direction);
    }
}
