/*
 * Long-press listener on the settings header that reveals the hidden panel.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

final class LongClickShowHandler implements View.OnLongClickListener {
    private final SettingsController owner;
    private LongClickShowHandler(SettingsController owner) {
        this.owner = owner;
    }
    public static View.OnLongClickListener create(SettingsController owner) {
        return new LongClickShowHandler(owner);
    }

    @Override
    public final boolean onLongClick(View v){
        owner.hiddenPanel.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
