/*
 * Shows the browser's scrollTopButton only while scrolling upward at positions below 10; any other
 * scroll hides it. From 20 to 8 it shows; from 20 to 12 it hides.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

import org.noear.ddcat.widget.OnScrollChangeListener;

final class ScrollChangeListener implements OnScrollChangeListener {
    final WebBrowserActivity browser;
    ScrollChangeListener(WebBrowserActivity page) {
        this.browser = page;
    }

    @Override
    public final void onScrollChanged(int scrollY, int oldScrollY) {
        if (scrollY < oldScrollY && scrollY < 10) {
            browser.scrollTopButton.setVisibility(View.VISIBLE);
        } else {
            browser.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
