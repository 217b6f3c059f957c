/*
 * A click handler that stores theme 2 in ThemeManager and then asks the picker's host activity to
 * apply themes, so the new value is set first.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

final class ThemeOption1ClickListener implements View.OnClickListener {
    final ThemePickerFragment pickFragment;

    ThemeOption1ClickListener(ThemePickerFragment pickFragment) {
        this.pickFragment = pickFragment;
    }

    @Override
    public final void onClick(View v) {
        ThemeManager.setTheme(2);
        this.pickFragment.host.applyTheme();
    }
}
