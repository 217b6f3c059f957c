/*
 * A click handler that stores theme 1 in ThemeManager and afterwards asks the picker's host
 * activity to apply it.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeOption4ClickListener implements View.OnClickListener {
    final ThemePickerFragment pickFragment;

    ThemeOption4ClickListener(ThemePickerFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeManager.setTheme(1);
        this.pickFragment.host.applyTheme();
    }
}
