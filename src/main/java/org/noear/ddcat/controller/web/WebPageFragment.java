/*
 * Concrete login page fragment that supplies the login layout, binds webView, loadingView and
 * scrollTopButton, and wires the back and reload buttons. onCreate makes its own notifier current
 * during the superclass onCreate, so its registration lands there, then restores the previous
 * notifier. onViewCreated fires that notifier, which calls onViewChanged before
 * BaseWebActivity.onStart uses webView. findViewById looks only inside this fragment's root view.
 */
package org.noear.ddcat.controller.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.UCWebView;

public final class WebPageFragment extends BaseWebActivity implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        webView = (UCWebView) hasViews.findViewById(R.id.webView);
        loadingView = hasViews.findViewById(R.id.loadingView);
        scrollTopButton = hasViews.findViewById(R.id.footerBar);
        View backButton = hasViews.findViewById(R.id.btn_back);
        // Each button may be missing from the layout; a missing one just gets no listener.
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        View reloadButton = hasViews.findViewById(R.id.btn_reload);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new RefreshClickListener(this));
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
        // A view from the superclass is used as is. Otherwise the login layout is inflated without
        // attaching, since the fragment manager attaches the returned view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_addin_login, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById() returns null and never looks up views in a destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged((HasViews) this);
    }
}
