package org.noear.ddcat.widget;

/**
 * Told of each vertical scroll of a UCWebView, with the new and the previous scroll Y.
 */
public interface OnScrollChangeListener {
    void onScrollChanged(int scrollY, int oldScrollY);
}
