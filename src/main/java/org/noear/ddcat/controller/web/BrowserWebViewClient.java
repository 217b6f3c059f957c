package org.noear.ddcat.controller.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.collection.UrlRouter;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;

final class BrowserWebViewClient extends WebViewClient {
    final WebBrowserActivity browser;
    final WebBrowserActivity page;
    BrowserWebViewClient(WebBrowserActivity activity,WebBrowserActivity page) {
        this.browser = activity;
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
        // Turns image loading on for a WebView that started with it off (below 4.4 in onStart), so
        // images load after the text.
        if(!browser.webView.getSettings().getLoadsImagesAutomatically()) {
            browser.webView.getSettings().setLoadsImagesAutomatically(true);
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
        // Matched anywhere in the url, not only as a scheme prefix.
        if (url.indexOf("sited://") >= 0) {
            browser.host.backHandler = null;
            URI uri = URI.create(url);
            String pathKey = "key".equals(uri.getHost()) ? uri.getQuery() : url;
            UrlRouter.open(page, pathKey);
        }else if(browser.isExternal == false) {
            // A url owned by an installed source leaves the browser for that source's reader
            // instead of loading here.
            Book book = SourceManager.findSource(url);
            if (book != null) {
                //书源地址
                browser.host.backHandler = null;
                BookSource source = book.getSource(url);
                // If the source's pattern matches, the exact url opens with the source url;
                // otherwise the book's home url and name are used.
                if (source.matches(url)) {
                    Navigator.openItem(page, url, source.getUrl());
                } else {
                    Navigator.openItem(page, book.url, book.name);
                }
            } else {
                view.loadUrl(url);

                // Only when the browser's starting url contains that marker (at an index above 0)
                // is the new link checked for an installable add-in.
                if(browser.url.indexOf(".bing.") > 0){
                    browser.checkPlugin(url);
                }
            }
        }else{
            // Prefix test, so https and ftps links also pass.
            if (url.startsWith("http") || url.startsWith("ftp")) {
                view.loadUrl(url);
            } else {
                Activity mainAty = browser.host;
                Log.v("Navigation",url);

                // The intent carries only data. If starting it throws, the stack trace is printed
                // and the link is dropped.
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));

                try {
            		mainAty.startActivity(intent);
            	}
                catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        }

        // Always true: the WebView never loads a url on its own, and every load above goes through
        // view.loadUrl.
        return true;
    }
}
