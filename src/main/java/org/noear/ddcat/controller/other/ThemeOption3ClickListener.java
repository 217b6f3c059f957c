/*
 * A click handler that stores theme 4 through ThemeManager, then has the picker's host activity
 * call applyTheme.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeOption3ClickListener implements View.OnClickListener {
    final ThemePickerFragment pickFragment;

    ThemeOption3ClickListener(ThemePickerFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeManager.setTheme(4);
        this.pickFragment.host.applyTheme();
    }
}
