/*
 * Click handler that sends the owning settings fragment to the data-export screen.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class ExportClickListener implements View.OnClickListener {
    final GeneralSettingsFragment owner;

    ExportClickListener(GeneralSettingsFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        GeneralSettingsFragment owner = this.owner;
        // Only a positive userId passes; zero or a negative id shows the login hint. Unlike the
        // backup handler, there is no isLoggedIn check.
        if (UserSession.userId > 0L) {
            Navigator.exportData(owner);
        } else {
            DialogUtils.showMessage(R.string.hint_fun_only_login);
        }
    }
}
