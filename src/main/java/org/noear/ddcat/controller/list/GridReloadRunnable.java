/*
 * Runs the base GridFragment grid load once InjectedGridFragment's delay has passed, bypassing the
 * delayed override.
 */
package org.noear.ddcat.controller.list;

final class GridReloadRunnable implements Runnable {
    final InjectedGridFragment owner;
    GridReloadRunnable(InjectedGridFragment game) {
        owner = game;
    }
    @SuppressWarnings("unchecked") @java.lang.Override public final void run() {
        owner.superLoadGrid();
    }
}
