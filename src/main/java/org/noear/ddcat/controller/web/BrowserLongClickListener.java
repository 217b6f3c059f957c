/*
 * Long-press handler for the browser's menu button. It passes the host activity and the browser's
 * url field to Navigator.openUrl and reports the press as handled.
 */
package org.noear.ddcat.controller.web;

import android.view.View;

import org.noear.ddcat.Navigator;

final class BrowserLongClickListener implements View.OnLongClickListener {
    private final WebBrowserActivity browser;

    private BrowserLongClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    public static View.OnLongClickListener create(WebBrowserActivity browser) {
        return new BrowserLongClickListener(browser);
    }

    @Override
    public final boolean onLongClick(View view) {
        Navigator.openUrl(this.browser.host,this.browser.url);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
