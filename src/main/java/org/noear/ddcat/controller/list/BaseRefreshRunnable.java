/*
 * Runnable posted by RefreshListFragment.loadList; when it runs, it calls superLoadList, which
 * reaches the inherited loadList.
 */
package org.noear.ddcat.controller.list;

final class BaseRefreshRunnable implements Runnable {
   final RefreshListFragment owner;

   BaseRefreshRunnable(RefreshListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.superLoadList();
   }
}
