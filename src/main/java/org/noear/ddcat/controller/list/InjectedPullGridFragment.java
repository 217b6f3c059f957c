/*
 * Binds PullGridPage's views and defers its item load. onCreate makes this fragment's notifier
 * current, registers the fragment, runs the base onCreate and restores the previous notifier.
 * onCreateView uses the base view, or inflates fragment_sns_street2 when there is none.
 * onViewCreated fires onViewChanged, which fills the inherited gridView and refreshLayout from the
 * ids list and refresh_view. Each loadItems call is posted 200ms later to the main thread, where
 * ReloadRunnable runs the base loadItems.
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

public final class InjectedPullGridFragment extends PullGridPage implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the deferred loadItems always runs on the UI thread.
     */
    private Handler handler_ = new Handler (Looper.getMainLooper());

    @SuppressWarnings("all") @Override public final void loadItems() {
        // The runnable reaches the base method through superLoadItems, because calling this
        // override again would just repost the delay.
        handler_.postDelayed(new ReloadRunnable(this), 200);
    }

    void superLoadItems() {
        super.loadItems();
    }

    @Override public final void onViewChanged(HasViews finder_) {
        super.gridView = (PullableGridView)finder_.findViewById(R.id.list);
        super.refreshLayout = (VerticalPullToRefreshLayout)finder_.findViewById(R.id.refresh_view);
    }

    @Override public final View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        if(rootView == null) {
            rootView = inflater_.inflate(R.layout.fragment_sns_street2, container_, false);
        }
        return rootView;
    }

    @Override public final void onCreate(Bundle savedInstanceState_) {
        // The swap lasts only around registration and super.onCreate; the notifier that was
        // current before is restored after them.
        OnViewChangedNotifier previousPoller_ = OnViewChangedNotifier.replaceNotifier(this.injectHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);

        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousPoller_);
    }

    @Override public final View findViewById(int id_) {
        // Gives null while no root view exists, that is before onCreateView and after
        // onDestroyView.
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
