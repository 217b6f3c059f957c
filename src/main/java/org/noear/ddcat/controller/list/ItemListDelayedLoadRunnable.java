/*
 * Runnable that ItemListFragment posts 200 ms after loadList; it holds the isReload flag in tag
 * and passes it to superLoadList.
 */
package org.noear.ddcat.controller.list;

final class ItemListDelayedLoadRunnable implements Runnable {
   final ItemListFragment owner;
   final boolean tag;

   ItemListDelayedLoadRunnable(ItemListFragment itemListFragment, boolean paramBoolean) {
      this.owner = itemListFragment;
      this.tag = paramBoolean;
   }

   @Override
   public final void run() {
      this.owner.superLoadList(this.tag);
   }
}
