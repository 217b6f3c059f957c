/*
 * Concrete browser fragment that supplies the layout, binds the views and their click handlers,
 * and delays add-in checks. Its onCreate and onViewCreated use a private view-change notifier,
 * like the other fragments here. As a result, onViewChanged runs once the view exists and before
 * onStart configures the WebView. checkPlugin is overridden to post the real check 300 ms later on
 * the main looper, and checkPluginNow reaches the inherited check when that task runs.
 */
package org.noear.ddcat.controller.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.UCWebView;

public final class WebBrowserFragment extends WebBrowserActivity implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed check and any dialog it shows run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void checkPlugin(String url) {
        // Earlier posts are not removed, so links followed in quick succession each get their own
        // check.
        mainHandler.postDelayed(new LoadUrlRunnable(this,url),300);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Field names do not match the ids: bottomBar holds the reload button, scrollTopButton the
        // footer bar, and menuButton the back button.
        bottomBar = hasViews.findViewById(R.id.btn_reload);
        scrollTopButton = hasViews.findViewById(R.id.footerBar);
        webView = (UCWebView) hasViews.findViewById(R.id.webView);
        loadingView = hasViews.findViewById(R.id.loadingView);
        menuButton = hasViews.findViewById(R.id.btn_back);
        topBar = hasViews.findViewById(R.id.top_bar);
        // Each view may be missing from the layout. The handlers follow the id mapping above: the
        // back button closes, the top bar steps back in history, and the reload button reloads.
        if (menuButton != null) {
            menuButton.setOnClickListener(new CloseClickListener(this));
        }
        if (topBar != null) {
            topBar.setOnClickListener(new NavBackClickListener(this));
        }
        if (bottomBar != null) {
            bottomBar.setOnClickListener(new ReloadClickListener(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_web, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById() returns null once the view tree is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    // Runs the inherited check directly, bypassing the delayed override above
    final void checkPluginNow(String url) {
        super.checkPlugin(url);
    }
}
