/*
 * Handler for the browser fragment's reload button. It drops the WebView's memory and disk cache
 * before reloading, so the current page is fetched anew.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WebBrowserFragment fragment;
    ReloadClickListener(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        WebBrowserFragment fragment = this.fragment;
        fragment.webView.clearCache(true);
        fragment.webView.reload();
    }
}
