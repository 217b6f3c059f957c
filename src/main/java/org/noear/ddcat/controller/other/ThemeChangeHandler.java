/*
 * Callback for theme change events on the more screen that only re-applies the header title's
 * style, ignoring the event payload.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class ThemeChangeHandler implements Callback {
    private final OtherSettingsController owner;

    ThemeChangeHandler(OtherSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj){
        owner.headerTitle.applyStyle();
    }
}
