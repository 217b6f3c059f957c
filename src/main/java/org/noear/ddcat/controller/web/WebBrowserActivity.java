/*
 * In-app browser fragment that sets up its WebView on first start and offers to install an add-in
 * when a visited site has one. Callers set url, isExternal and pluginsDisabled before it starts,
 * and the subclass binds the views. onStart installs a back handler that walks the page history,
 * configures the view, attaches BrowserWebViewClient and the listeners, and loads url. checkPlugin
 * asks the add-in service about a url. It prompts only when an add-in exists and no installed
 * source covers the url, and the install button hands off to InstallDialogListener.
 */
package org.noear.ddcat.controller.web;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.WebViewConfigurator;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.widget.UCWebView;

public class WebBrowserActivity extends BaseFragment {
    UCWebView webView;

    View loadingView;

    View scrollTopButton;

    View topBar;

    View bottomBar;

    View menuButton;

    public String url;
    /**
     * External mode hides both bars and skips the add-in check at start. It also makes
     * BrowserWebViewClient load only http and ftp links.
     */
    public boolean isExternal;
    /**
     * When true, an installed add-in opens the exact url with its source url instead of its home
     * url.
     */
    public boolean pluginsDisabled;

    WebSettings settings = null;

    void checkPlugin(String url) {
        AddinClientApi.checkUpdate(null, url, addin -> {
            // No add-in for this url, so nothing is shown.
            if (addin == null) {
                return;
            }

            // An installed source already covers the url, so there is nothing to install.
            if (SourceManager.findSource(url) != null) {
                return;
            }

            new AlertDialog.Builder(host).setTitle("提示")
                    .setMessage("此内容有合适的插件，现在安装？")
                    .setNegativeButton("取消", NoOpDialogListener.getInstance())
                    .setPositiveButton("安装", InstallDialogListener.create(WebBrowserActivity.this, addin, url))
                    .show();
        });
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The WebView is released after the superclass teardown and must not be used afterwards.
        webView.destroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Runs on every start, outside the once-only block below.
        if(isExternal){
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }

        // settings is null only on the first start, so the handler, settings, clients and first
        // load are set up once per fragment instance.
        if (settings == null) {
            // Back steps through the page history. At the first page the handler clears itself
            // before onBackPressed, so that press does not loop back into it.
            host.backHandler = () -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    host.backHandler = null;
                    host.onBackPressed();
                }
            };

            //get the WebSettings for the WebView, so to set some parameters for it
            settings = webView.getSettings();

            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowUniversalAccessFromFileURLs(false);

            settings.setAppCacheEnabled(true);
            String cacheDir = App.getContext().getCacheDir().getAbsolutePath();
            settings.setAppCachePath(cacheDir);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setGeolocationDatabasePath(cacheDir);
            settings.setGeolocationEnabled(true);

            settings.setSupportZoom(true);
            settings.setJavaScriptEnabled(true);

            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            // On older versions, images load only after BrowserWebViewClient.onPageFinished turns
            // them back on.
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
            webView.setWebViewClient(new BrowserWebViewClient(WebBrowserActivity.this, WebBrowserActivity.this));
            // Downloads leave the app through an ACTION_VIEW intent.
            webView.setDownloadListener(DownloadStartListener.create(this));
            // Loads after the clients are set, so navigation from the first page already routes
            // through BrowserWebViewClient.
            webView.loadUrl(url);

            if(isExternal == false) {
                // In WebBrowserFragment this check runs 300 ms later.
                checkPlugin(url);
            }

            webView.setOnScroolChangeListener(new ScrollChangeListener(this));
            DialogUtils.showMessage(R.string.hint_lpress_out_web);

            menuButton.setOnLongClickListener(BrowserLongClickListener.create(this));
        }
    }
}
