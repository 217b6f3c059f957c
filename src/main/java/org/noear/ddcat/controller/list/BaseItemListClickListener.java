package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list row taps to the owning ListFragment by row position only.
 */
final class BaseItemListClickListener implements AdapterView.OnItemClickListener {
   private final ListFragment owner;

   private BaseItemListClickListener(ListFragment ListFragment) {
      this.owner = ListFragment;
   }

   /**
    * Factory is the only way to build one, since the constructor is private.
    */
   public static AdapterView.OnItemClickListener create(ListFragment ListFragment) {
      return new BaseItemListClickListener(ListFragment);
   }

   @Override
   public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
      owner.openItem(paramInt);
   }

}
