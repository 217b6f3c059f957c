/*
 * Reload button of the login page: clears the WebView's memory and disk cache, then reloads so the
 * current page is fetched again.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final WebPageFragment fragment;
    RefreshClickListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        WebPageFragment page = this.fragment;
        page.webView.clearCache(true);
        page.webView.reload();
    }
}
