package org.noear.ddcat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: a platform WebView that also reports its vertical scrolling to one
 * OnScrollChangeListener.
 */
public class UCWebView extends WebView {
    // Named in full: inside a View, the simple name would mean View.OnScrollChangeListener.
    private org.noear.ddcat.widget.OnScrollChangeListener scrollListener;

    public UCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the scroll listener; null stops the reports. */
    public void setOnScroolChangeListener(org.noear.ddcat.widget.OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(t, oldt);
        }
    }
}
