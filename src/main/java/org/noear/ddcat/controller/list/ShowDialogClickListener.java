/*
 * Handler for the at button: it opens a message input dialog addressed to the shown user, or the
 * login screen for anonymous sessions.
 */
package org.noear.ddcat.controller.list;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class ShowDialogClickListener implements View.OnClickListener {

    final AnnotatedUserProfileFragment owner;

    ShowDialogClickListener(AnnotatedUserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment that = this.owner;
        if (UserSession.userId == 0L) {
            Navigator.openLogin(that.host);
        } else {
            // Polling is stopped while the dialog is open; UserProfileFragment.onInputDone sends
            // the text if it was confirmed and restarts polling either way.
            that.autoRefreshTimer.stop();

            DialogUtils.showInputDialog(that.host, true,
                    (isOk, text) -> UserProfileFragment.onInputDone(that, isOk, text));
        }

    }
}
