/*
 * Runnable posted by NavigationFragment.initViews that makes the fragment run its superclass
 * initViews when executed.
 */
package org.noear.ddcat.controller.site;

final class RefreshRunnable implements Runnable {
    final NavigationFragment owner;

    RefreshRunnable(NavigationFragment owner) {
        this.owner = owner;
    }

    public final void run() {
        NavigationFragment.callSuperInitViews(owner);
    }
}
