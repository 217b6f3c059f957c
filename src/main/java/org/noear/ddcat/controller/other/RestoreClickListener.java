/*
 * Click handler that opens a theme picker from the general settings screen.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class RestoreClickListener implements View.OnClickListener {
    final GeneralSettingsFragment owner;

    RestoreClickListener(GeneralSettingsFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        GeneralSettingsFragment owner = this.owner;
        // A new ThemePickerFragment is shown on every click with a positive userId; zero or a
        // negative id shows the login hint instead.
        if (UserSession.userId > 0L) {
            Navigator.showFragment(owner, new ThemePickerFragment());
        } else {
            DialogUtils.showMessage(R.string.hint_fun_only_login);
        }
    }
}
