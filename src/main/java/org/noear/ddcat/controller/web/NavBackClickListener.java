/*
 * Click handler on the browser's top bar: it steps back in the WebView history while there is any,
 * and leaves through the host once the history is empty.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

final class NavBackClickListener implements View.OnClickListener {
    final WebBrowserFragment fragment;
    NavBackClickListener(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        WebBrowserFragment fragment = this.fragment;
        if(fragment.webView.canGoBack()){
            fragment.webView.goBack();
        }else {
            fragment.host.backHandler = null;
            fragment.host.onBackPressed();
        }
    }
}
