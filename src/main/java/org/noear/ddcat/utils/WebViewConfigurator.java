package org.noear.ddcat.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewConfigurator {
    /** Settings for the in-app browser: scripts, storage, zoom and fitting wide pages. */
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
