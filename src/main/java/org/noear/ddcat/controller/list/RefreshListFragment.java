/*
 * Concrete UserListFragment that inflates the fragment_infinite_list layout, binds the refresh
 * layout and the list through a view-change notifier, and delays each loadList by 200 ms on the
 * main looper. onCreate points view-change registration at this fragment's own notifier, so
 * onViewCreated triggers onViewChanged to fill refreshLayout and listView. loadList posts a
 * BaseRefreshRunnable, which calls superLoadList to run the inherited loadList after the delay.
 */
package org.noear.ddcat.controller.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class RefreshListFragment extends UserListFragment implements HasViews, OnViewChangedListener {
   private View rootView;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private Handler handler_ = new Handler(Looper.getMainLooper());

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The previous notifier is restored after super.onCreate, so only registrations made during
      // creation reach this fragment's notifier.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      // The layout is inflated only if the superclass returned no view.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_infinite_list, container, false);
      }

      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      // Clearing the root makes findViewById() return null after the view is destroyed, so stale
      // views are not looked up.
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // This runs onViewChanged once the view exists; refreshLayout and listView stay null until
      // then.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void loadList() {
      // Every call posts a new runnable, so two calls within 200 ms both run the inherited load.
      handler_.postDelayed(new BaseRefreshRunnable(this), 200L);
   }

   // Runs the inherited implementation once the delayed runnable fires.
   void superLoadList() {
      super.loadList();
   }

   @Override
   public View findViewById(int id) {
      return rootView == null ? null : rootView.findViewById(id);
   }

   @Override
   public void onViewChanged(HasViews holder) {
      refreshLayout = (VerticalPullToRefreshLayout) holder.findViewById(R.id.refreshLayout);
      listView = (PullableListView) holder.findViewById(R.id.listView);
   }
}
