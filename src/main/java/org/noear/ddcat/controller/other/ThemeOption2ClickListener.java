/*
 * A click handler that stores theme 3 in ThemeManager before asking the picker's host activity to
 * apply the theme.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeOption2ClickListener implements View.OnClickListener {
    final ThemePickerFragment pickFragment;

    ThemeOption2ClickListener(ThemePickerFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeManager.setTheme(3);
        this.pickFragment.host.applyTheme();
    }
}
