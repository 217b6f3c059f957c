/*
 * Download hook for the browser's WebView that does not download in-app. It wraps the url in an
 * ACTION_VIEW intent and starts it from the fragment, so another app handles the file.
 */
package org.noear.ddcat.controller.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {
    private final WebBrowserActivity browser;

    private DownloadStartListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    public static DownloadListener create(WebBrowserActivity browser) {
        return new DownloadStartListener(browser);
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        // User agent, disposition, MIME type and length are ignored; only the url is passed on.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.browser.startActivity(intent);
    }
}
