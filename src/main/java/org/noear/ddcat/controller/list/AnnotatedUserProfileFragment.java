/*
 * Binds the profile layout to the view fields of UserProfileFragment and wires its three action
 * buttons, using the AndroidAnnotations view-change notifier. onCreate registers this fragment
 * with a private notifier, and onCreateView keeps the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up each view through findViewById on that root.
 * Refresh requests are deferred: refresh posts a runnable to the main looper, which later calls
 * the base refresh through superRefresh.
 */
package org.noear.ddcat.controller.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class AnnotatedUserProfileFragment extends UserProfileFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed refresh runs on the UI thread whatever thread calls
     * refresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AnnotatedUserProfileFragment() {
    }

    /**
     * Lets DelayedRefreshRunnable reach the base refresh directly; calling the overridden refresh
     * from the runnable would only post another delayed call.
     */
    final void superRefresh() {
        super.refresh();
    }

    @Override
    public final View findViewById(int id) {
        // Lookups go against the stored root view and yield null before onCreateView or after
        // onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated, which comes before onStart in the fragment lifecycle, so the
        // fields that UserProfileFragment.onStart reads are set by then.
        this.nameView = (TextView)hasViews.findViewById(R.id.user_name);
        this.gridView = (PullableGridView)hasViews.findViewById(R.id.list);
        this.idView = (TextView)hasViews.findViewById(R.id.user_id);
        this.actionButton = (Button)hasViews.findViewById(R.id.focusBtn);
        this.refreshLayout = (VerticalPullToRefreshLayout)hasViews.findViewById(R.id.refresh_view);
        this.avatarView = (ImageView)hasViews.findViewById(R.id.user_icon);
        // Each listener is attached only when the layout holds that view, so a layout without one
        // of the buttons does not fail here.
        if(this.actionButton != null) {
            this.actionButton.setOnClickListener(new FollowClickListener(this));
        }

        View view = hasViews.findViewById(R.id.atBtn);
        if(view != null) {
            view.setOnClickListener(new ShowDialogClickListener(this));
        }

        view = hasViews.findViewById(R.id.pkBtn);
        if(view != null) {
            view.setOnClickListener(new LevelUpClickListener(this));
        }

    }

    @Override
    public final void refresh() {
        // Waits 300 ms; UserProfileFragment.onStart calls refresh, so the first profile load also
        // starts 300 ms after onStart.
        this.handler.postDelayed(new DelayedRefreshRunnable(this), 300L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The registration must happen while annotationHelper is the current notifier, so that
        // this fragment is added to it; the previous notifier is put back afterwards so other
        // components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_sns_user, not attached to the container, when the base
        // class supplies no view.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sns_user, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById stops returning views from the destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; this is what triggers onViewChanged and fills the view
        // fields.
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }
}
