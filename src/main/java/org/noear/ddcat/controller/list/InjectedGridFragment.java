/*
 * Binds GridFragment's views and defers its grid load. onCreate installs this fragment's notifier
 * and registers the fragment with it. onCreateView inflates fragment_sns_street unless the base
 * already returns a view. onViewCreated then fires onViewChanged, which looks up refresh_view and
 * list into the inherited fields before onStart reads them. Every loadGrid call is pushed 200ms
 * later onto the main thread, where GridReloadRunnable runs the base version.
 */
package org.noear.ddcat.controller.list;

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

public final class InjectedGridFragment extends GridFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the deferred load runs on the UI thread whichever thread called
     * loadGrid.
     */
    private Handler handler_ = new Handler (Looper.getMainLooper());

    @SuppressWarnings("all") @Override public final void loadGrid() {
        // The runnable calls superLoadGrid rather than loadGrid, because loadGrid would only post
        // itself again without ever loading.
        handler_.postDelayed(new GridReloadRunnable(this), 200);
    }

    void superLoadGrid() {
        super.loadGrid();
    }

    @Override public final void onViewChanged(HasViews finder_) {
        super.refreshLayout = (VerticalPullToRefreshLayout)finder_.findViewById(R.id.refresh_view);
        super.gridView = (PullableGridView)finder_.findViewById(R.id.list);
    }

    @Override public final View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        if(rootView == null) {
            rootView = inflater_.inflate(R.layout.fragment_sns_street, container_, false);
        }
        return rootView;
    }

    @Override public final void onCreate(Bundle savedInstanceState_) {
        // This fragment's notifier is current only while the registration below and super.onCreate
        // run; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousPoller_ = OnViewChangedNotifier.replaceNotifier(this.injectHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);

        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousPoller_);
    }

    @Override public final View findViewById(int id_) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // no view.
        return rootView == null?null:rootView.findViewById(id_);
    }

    @Override public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override public final void onViewCreated(View container_, Bundle savedInstanceState_) {
        super.onViewCreated(container_, savedInstanceState_);
        injectHelper_.notifyViewChanged((HasViews)this);
    }
}
