/*
 * Opens the user behind a tapped row: the position indexes owner.listData.items, and that item's
 * userId is passed with the owner to Navigator.openUser. The position has to fall within the held
 * items.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;

final class ItemListItemClickListener implements AdapterView.OnItemClickListener {
   private final ItemListController owner;

   private ItemListItemClickListener(ItemListController itemListFragment) {
      this.owner = itemListFragment;
   }

   public static AdapterView.OnItemClickListener create(ItemListController itemListFragment) {
      return new ItemListItemClickListener(itemListFragment);
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Navigator.openUser(owner, owner.listData.items.get(position).userId);
   }
}
