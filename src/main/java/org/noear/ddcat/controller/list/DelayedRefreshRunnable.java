/*
 * Runnable posted by AnnotatedUserProfileFragment.refresh that performs the base-class refresh
 * through superRefresh when it runs.
 */
package org.noear.ddcat.controller.list;

final class DelayedRefreshRunnable implements Runnable {

    final AnnotatedUserProfileFragment owner;

    DelayedRefreshRunnable(AnnotatedUserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.superRefresh();

    }
}
