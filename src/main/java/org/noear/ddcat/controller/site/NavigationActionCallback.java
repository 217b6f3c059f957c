/*
 * Shared Action whose run forwards to the static Section1NavigationActivity.onNavigationAction; it
 * has no state, so one instance serves all callers.
 */
package org.noear.ddcat.controller.site;

import me.base.callback.Action;

final class NavigationActionCallback implements Action {
    private static final NavigationActionCallback INSTANCE = new NavigationActionCallback();

    private NavigationActionCallback() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        Section1NavigationActivity.onNavigationAction();
    }
}
