/*
 * Holds a fragment and its fast flag so that run(), whenever it is called, passes both to
 * NavigationFragment.callSuperLoadData.
 */
package org.noear.ddcat.controller.site;

final class DelayedLoadDataRunnable implements Runnable {
    final NavigationFragment owner;
    final boolean isFast;

    DelayedLoadDataRunnable(NavigationFragment owner, boolean isFast) {
        this.owner = owner;
        this.isFast = isFast;
    }

    public final void run() {
        NavigationFragment.callSuperLoadData(owner, isFast);
    }
}
