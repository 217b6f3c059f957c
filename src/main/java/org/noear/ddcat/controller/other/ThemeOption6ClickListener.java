/*
 * A click handler that stores theme 6 in ThemeManager before the picker's host activity runs
 * applyTheme.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeOption6ClickListener implements View.OnClickListener {
    final ThemePickerFragment pickFragment;

    ThemeOption6ClickListener(ThemePickerFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeManager.setTheme(6);
        this.pickFragment.host.applyTheme();
    }
}
