/*
 * Theme-change callback that reapplies the current style to the general settings header and to its
 * download, night-mode, wifi and auto-save switches.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;

final class OwnerRefreshListener implements Callback {
    private final GeneralSettingsController owner;

    OwnerRefreshListener(GeneralSettingsController owner) {
        this.owner = owner;
    }

    public final void onResult(Object val) {
        GeneralSettingsController owner = this.owner;
        // Reads the owner's fields directly, so it may only fire while those views are bound; the
        // owner unsubscribes it in onDestroy.
        owner.headerTitle.applyStyle();
        owner.downloadSwitch.applyStyle();
        owner.nightModeSwitch.applyStyle();
        owner.wifiSwitch.applyStyle();
        owner.autoSaveSwitch.applyStyle();
    }
}
