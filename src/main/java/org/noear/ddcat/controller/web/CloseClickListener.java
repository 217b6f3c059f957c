/*
 * Close button handler: it clears the host's back handler and calls onBackPressed, so the browser
 * fragment leaves even when its page has history.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WebBrowserFragment fragment;
    CloseClickListener(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        WebBrowserFragment fragment = this.fragment;
        fragment.host.backHandler = null;
        fragment.host.onBackPressed();
    }
}
