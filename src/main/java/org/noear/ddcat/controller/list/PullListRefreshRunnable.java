/*
 * Posted by PullListFragment.load; running it calls superLoad, which reaches the inherited load.
 */
package org.noear.ddcat.controller.list;

final class PullListRefreshRunnable implements Runnable {
   final PullListFragment owner;

   PullListRefreshRunnable(PullListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.superLoad();
   }
}
