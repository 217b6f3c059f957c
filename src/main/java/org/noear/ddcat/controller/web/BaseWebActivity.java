/*
 * Hosts a web view for a site login page and watches for a finished login. onStart configures the
 * view once and loads url through WebPageClient. On each followed link, that client calls
 * checkLoggedIn, and once the check passes it calls exitPage. The check reads the page cookie and
 * hands it to the shared site configuration on WebNavigationActivity; on success it posts an
 * event. The subclass binds webView, loadingView and scrollTopButton before onStart runs.
 */
package org.noear.ddcat.controller.web;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import org.noear.ddcat.App;
import org.noear.ddcat.utils.WebViewConfigurator;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.widget.UCWebView;

public class BaseWebActivity extends BaseFragment {
    UCWebView webView;

    View loadingView;

    View scrollTopButton;

    public String url;

    WebSettings settings = null;

    /**
     * Latched true after the first successful check, so later calls return at once without reading
     * cookies or posting the event again.
     */
    boolean loggedIn = false;
    final boolean checkLoggedIn(){
        if (loggedIn == false) {
            // Cookie for the page currently shown, not the starting url; a null or empty cookie
            // skips the check.
            String cookie = CookieManager.getInstance().getCookie(webView.getUrl());

            if (TextUtils.isEmpty(cookie) == false && WebNavigationActivity.siteConfig != null){
                WebNavigationActivity.siteConfig.setCookie(cookie);
                if (WebNavigationActivity.siteConfig.isLoggedIn(webView.getUrl(), cookie)) {
                    loggedIn = true;
                    EventBus.post("addin_logged_in");
                    return true;
                }
            }

            // Reached when the cookie is empty, no site configuration is set, or the configuration
            // rejects the cookie. setCookie has still been called in that last case.
            loggedIn = false;
        }

        return loggedIn;
    }

    /**
     * Checks once more so a login finished on the last page still posts its event. The back
     * handler is cleared before onBackPressed, as the browser's own back handler also does.
     */
    final void exitPage() {
        checkLoggedIn();

        DialogUtils.dismiss(host);
        host.backHandler = null;
        host.onBackPressed();
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The WebView is destroyed after the superclass teardown and must not be used after this.
        webView.destroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // settings doubles as a done-once flag: a fragment that is stopped and started again keeps
        // its page instead of reloading it.
        if (settings == null) {
            //get the WebSettings for the WebView, so to set some parameters for it
            settings = webView.getSettings();

            // File URLs may not read other files or other origins, while plain file and content
            // access stays on.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowUniversalAccessFromFileURLs(false);

            settings.setAppCacheEnabled(true);
            String cacheDir=App.getContext().getCacheDir().getAbsolutePath();
            settings.setAppCachePath(cacheDir);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setGeolocationDatabasePath(cacheDir);
            settings.setGeolocationEnabled(true);

            settings.setSupportZoom(true);
            settings.setJavaScriptEnabled(true);

            settings.setLoadWithOverviewMode(true);
            // Network loads bypass the HTTP cache, even though app cache, DOM storage and the
            // database are enabled.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // Below 4.4, images start off and are turned back on by WebPageClient.onPageFinished
            // once the page has loaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //判断是否为4.4或以上版本，否后调用图片的加载方法
                settings.setLoadsImagesAutomatically(true);
            } else {
                settings.setLoadsImagesAutomatically(false);
            }

            WebViewConfigurator.configure(webView);
            //set the focus of the app, that an element will obtain the focus in interacting with the user, otherwise, no element will obtain it
            webView.requestFocus();
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // WebViewClient must be set BEFORE calling loadUrl!
            // WebView使用的chrome客户端
            webView.setWebChromeClient(new WebChromeClient());
            // 使用自定义的客户端完成各种功能将WebViewClient设置给WebView
            webView.setWebViewClient(new WebPageClient(BaseWebActivity.this, BaseWebActivity.this));
            // Loads last, after both clients are attached, so the first page's callbacks already
            // reach WebPageClient.
            webView.loadUrl(url);
        }
    }
}
