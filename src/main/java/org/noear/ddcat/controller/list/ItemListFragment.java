/*
 * Concrete ItemListController that inflates the fragment_list layout, binds its views through a
 * view-change notifier and delays every list load by 200 ms on the main looper. onCreate registers
 * this fragment with its own notifier, so onViewCreated later calls onViewChanged, which finds the
 * ListView and the reload button. loadList does not load directly: it posts an
 * ItemListDelayedLoadRunnable, which calls superLoadList to run the inherited loadList.
 */
package org.noear.ddcat.controller.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class ItemListFragment extends ItemListController implements HasViews, OnViewChangedListener {
   private View rootView;

   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private Handler handler_ = new Handler(Looper.getMainLooper());;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This fragment's notifier is current only around super.onCreate and the previous one is
      // restored afterward, so registration during creation reaches this fragment's notifier.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      // The layout is inflated only when the superclass returns no view.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_list, container, false);
      }

      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      // Clearing the root makes findViewById() return null after the view is destroyed.
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Views are bound here, once the view exists; onStart, which reads listView, comes after
      // onViewCreated in the fragment lifecycle.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void loadList(boolean paramBoolean) {
      // onStart's call to loadList(false) also lands here by dispatch, so the first load waits 200
      // ms as well.
      handler_.postDelayed(new ItemListDelayedLoadRunnable(this, paramBoolean), 200L);
   }

   // Runs the inherited implementation once the delayed runnable fires.
   void superLoadList(boolean paramBoolean) {
      super.loadList(paramBoolean);
   }

   @Override
   public View findViewById(int id) {
      return rootView == null ? null:rootView.findViewById(id);
   }

   @Override
   public void onViewChanged(HasViews holder) {
      listView = (ListView)holder.findViewById(R.id.listView);

      View view = holder.findViewById(R.id.btn_reload);
      // The reload button is optional; a layout without it still binds the list.
      if(view!=null) {
         view.setOnClickListener(new ItemListReloadClickListener(this));
      }
   }
}
