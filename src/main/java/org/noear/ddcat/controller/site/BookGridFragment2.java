/*
 * Binds the grid fragment's views and delays its book loading. onCreate installs this fragment's
 * own OnViewChangedNotifier while the superclass's onCreate runs, so this fragment registers as
 * its listener, then restores the previous notifier. onCreateView keeps the root view for
 * findViewById, and onViewCreated then fires onViewChanged, which fills titleView, pullLayout and
 * gridView.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public final class BookGridFragment2 extends BookGridFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so delayed loads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int viewId) {
        // Returns null before onCreateView and after onDestroyView, since lookups go only through
        // rootView.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        titleView = (UCHeaderTitle) finder.findViewById(R.id.title);
        pullLayout = (VerticalPullToRefreshLayout) finder.findViewById(R.id.refresh_view);
        gridView = (PullableGridView) finder.findViewById(R.id.list);
    }

    @Override
    public final void loadBooks() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BookGridFragment2.super.loadBooks();
            }
        }, 200);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps this registration from reaching other components.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // If the superclass gives no view, fragment_site_tag is inflated instead.
            this.rootView = inflater.inflate(R.layout.fragment_site_tag, container, false);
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
        // Must follow super.onViewCreated so the views exist when onViewChanged looks them up.
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }
}
