/*
 * Forwards a row tap to the owning ListFragment by calling its openItem with the tapped position;
 * the parent view, the row view and the id are all ignored.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

final class BaseItemListClickListener implements AdapterView.OnItemClickListener {
   private final ListFragment owner;

   private BaseItemListClickListener(ListFragment owner) {
      this.owner = owner;
   }

   public static AdapterView.OnItemClickListener create(ListFragment owner) {
      return new BaseItemListClickListener(owner);
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      owner.openItem(position);
   }

}
