/*
 * WebView client for the login page. It toggles the page's loading indicator and cancels on
 * certificate errors. After each followed link it checks whether login has finished and leaves the
 * page when it has.
 */
package org.noear.ddcat.controller.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
    final BaseWebActivity activity;
    final BaseWebActivity page;
    WebPageClient(BaseWebActivity activity,BaseWebActivity page) {
        this.activity = activity;
        this.page = page;
    }

    //WebView 加载页面资源时会回调
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        page.hideLoading();
    }

    //WebView 结束加载页面的时候才会调用的回调
    @Override
    public final void onPageFinished(WebView view, String url) {
        // Turns image loading on for a WebView that started with it off, so images arrive after
        // the text.
        if(!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }

        super.onPageFinished(view, url);

        page.hideLoading();
    }

    //WebView开始加载页面时被回调
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        page.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        // Every followed link triggers the login check. Once it passes, exitPage checks again,
        // returns at once on the latched flag, and leaves the page.
        if(activity.checkLoggedIn()){
            activity.exitPage();
        }

        // True because the load was already started above.
        return true;
    }
}
