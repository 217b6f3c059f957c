/*
 * Deferred task that WebBrowserFragment posts to run the inherited add-in check for one url on the
 * main thread.
 */
package org.noear.ddcat.controller.web;

final class LoadUrlRunnable implements Runnable {
    final WebBrowserFragment browser;
    final String url;
    LoadUrlRunnable(WebBrowserFragment browser,String url) {
        this.browser = browser;
        this.url = url;
    }

    public final void run() {
        browser.checkPluginNow(this.url);
    }
}
