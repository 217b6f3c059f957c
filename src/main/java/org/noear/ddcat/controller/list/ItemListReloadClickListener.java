/*
 * Reload button handler: loadList(true) forces a fresh fetch, which runs after ItemListFragment's
 * 200 ms delay.
 */
package org.noear.ddcat.controller.list;

import android.view.View;

final class ItemListReloadClickListener implements View.OnClickListener {
   final ItemListFragment owner;

   ItemListReloadClickListener(ItemListFragment itemListFragment) {
      this.owner = itemListFragment;
   }

   @Override
   public final void onClick(View view) {
      this.owner.loadList(true);
   }
}
