/*
 * Posted by TabRefreshFragment.loadList; when it runs, it calls superLoadList to reach the
 * inherited loadList.
 */
package org.noear.ddcat.controller.list;

final class TabRefreshRunnable implements Runnable {
   final TabRefreshFragment owner;

   TabRefreshRunnable(TabRefreshFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.superLoadList();
   }
}
