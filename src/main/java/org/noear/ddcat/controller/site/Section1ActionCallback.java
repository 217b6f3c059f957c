/*
 * Shared Action whose run calls the static Section1NavigationActivity.onSectionAction; it keeps no
 * state, so one instance is reused.
 */
package org.noear.ddcat.controller.site;

import me.base.callback.Action;

final class Section1ActionCallback implements Action {
    private static final Section1ActionCallback INSTANCE = new Section1ActionCallback();

    private Section1ActionCallback() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        Section1NavigationActivity.onSectionAction();
    }
}
