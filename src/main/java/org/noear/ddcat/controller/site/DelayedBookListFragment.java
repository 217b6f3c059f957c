/*
 * Extends BookListFragment with its own view creation and view binding, and postpones loadData and
 * scrollToPosition by 300 ms. onViewCreated fires the notifier, which calls onViewChanged to look
 * up recyclerView and refreshLayout, so both are set before onStart runs the parent setup.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class DelayedBookListFragment
        extends
        BookListFragment
        implements
        HasViews,
        OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so the postponed calls run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int viewId) {
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.recyclerView = (RecyclerView) finder.findViewById(R.id.rv_list);
        this.refreshLayout = (VerticalPullToRefreshLayout) finder.findViewById(R.id.layout_refresh);
    }

    @Override
    public final void loadData(final boolean isLoadMore) {
        // Each call is posted to run 300 ms later, and only then runs the parent's loadData with
        // the same flag.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                DelayedBookListFragment.super.loadData(isLoadMore);
            }
        }, 300L);
    }

    @Override
    public final void scrollToPosition(final int positionNow) {
        // Postponed like loadData; the position is captured when the call is made, not when it
        // runs.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                DelayedBookListFragment.super.scrollToPosition(positionNow);
            }
        }, 300L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while super.onCreate runs and registers
        // this as its listener. The previous notifier is then restored, so later registrations
        // elsewhere do not land here.
        OnViewChangedNotifier previousBinder =
                OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one; otherwise fragment_delay is inflated.
        // rootView is what findViewById searches.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_delay, container, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the view fields from the finished view.
        this.viewBinder.notifyViewChanged((HasViews) this);
    }
}
