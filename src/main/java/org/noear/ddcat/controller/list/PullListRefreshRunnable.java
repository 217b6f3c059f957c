package org.noear.ddcat.controller.list;

/**
 * Delayed task that calls the superclass load.
 */
final class PullListRefreshRunnable implements Runnable {
   final PullListFragment owner;

   PullListRefreshRunnable(PullListFragment AllListFragment) {
      this.owner = AllListFragment;
   }

   @Override
   public final void run() {
      this.owner.superLoad();
   }
}
