/*
 * Concrete PullListController that inflates the fragment_pulic_zlist layout, binds the list and
 * the refresh layout through a view-change notifier, and delays each load by 200 ms on the main
 * looper. onCreate routes view-change registration to this fragment's own notifier, so
 * onViewCreated can call onViewChanged to fill listView and refreshLayout before onStart uses
 * them. load posts a PullListRefreshRunnable, which calls superLoad to run the inherited load.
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

public final class PullListFragment extends PullListController implements HasViews, OnViewChangedListener {
   private View rootView;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private Handler handler_ = new Handler(Looper.getMainLooper());

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This notifier is current only during super.onCreate; the previous one is put back
      // afterward.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      // It inflates its own layout only when the superclass returns no view.
      if(rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_pulic_zlist, container, false);
      }

      return rootView;
   }

   @Override
   public void onDestroyView() {
      // Clearing the root makes findViewById() return null after the view is destroyed.
      rootView = null;
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      onViewChangedNotifier_.notifyViewChanged(this);
   }


   @Override
   public void load() {
      // onStart's call to load also lands here, so the first load waits 200 ms too.
      handler_.postDelayed(new PullListRefreshRunnable(this), 200L);
   }

   // Runs the inherited implementation once the delayed runnable fires.
   void superLoad() {
      super.load();
   }

   @Override
   public View findViewById(int id) {
      // The result is null before onCreateView and after onDestroyView, since every lookup goes
      // through rootView.
      return rootView == null ? null:rootView.findViewById(id);
   }

   @Override
   public void onViewChanged(HasViews holder) {
      listView = (PullableListView) holder.findViewById(R.id.listView);
      refreshLayout = (VerticalPullToRefreshLayout) holder.findViewById(R.id.refreshLayout);
   }
}
