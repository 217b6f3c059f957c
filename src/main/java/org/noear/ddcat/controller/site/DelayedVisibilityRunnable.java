package org.noear.ddcat.controller.site;

/**
 * Carries the loadData flag so the superclass call gets the same value.
 */
final class DelayedVisibilityRunnable implements Runnable {
    final NavigationFragment owner;
    final boolean visible;

    DelayedVisibilityRunnable(NavigationFragment owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public final void run() {
        NavigationFragment.callSuperLoadData(owner, visible);
    }
}
