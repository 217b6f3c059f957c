/*
 * A SimplePageSectionFragment that creates and binds its own view. It inflates fragment_site
 * unless the parent supplies a view, and sets the pager field from the pageView id. The notifier
 * is made current only while super.onCreate runs, and notifyViewChanged in onViewCreated triggers
 * onViewChanged, so pager is set right after the view is created.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class SiteFragment
        extends
        SimplePageSectionFragment
        implements
        HasViews,
        OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int viewId) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.pager = (ext.widget.view.pager.SimpleViewPager) finder.findViewById(R.id.pageView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so this fragment's notifier
        // stays current only during its own creation.
        OnViewChangedNotifier previousBinder =
                OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one; otherwise fragment_site is inflated.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_site, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds pager from the finished view.
        this.viewBinder.notifyViewChanged((HasViews) this);
    }
}
