/*
 * Runs PullGridPage's item load once InjectedPullGridFragment's 200ms delay has passed, bypassing
 * the delayed override.
 */
package org.noear.ddcat.controller.list;

final class ReloadRunnable implements Runnable {
    final InjectedPullGridFragment owner;

    ReloadRunnable(InjectedPullGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.superLoadItems();
    }
}
