/*
 * Click handler that opens the backup flow for the general settings fragment, but only for a user
 * who passes two checks.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class BackupClickListener implements View.OnClickListener {
    final GeneralSettingsFragment owner;

    BackupClickListener(GeneralSettingsFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        GeneralSettingsFragment owner = this.owner;
        // Two gates in order: a positive userId, then AppConfig.isLoggedIn. Failing either shows
        // its own hint and navigates nowhere; for example, userId 0 gives hint_fun_only_login
        // without consulting isLoggedIn.
        if (UserSession.userId > 0L) {
            if (!AppConfig.isLoggedIn()) {
                DialogUtils.showMessage(R.string.hint_fun_only_phone);
            } else {
                Navigator.backup(owner);
            }
        } else {
            DialogUtils.showMessage(R.string.hint_fun_only_login);
        }
    }
}
