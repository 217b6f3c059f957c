/*
 * Logs out the current user, notifies listeners and leaves the profile editor.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.utils.EventBus;

final class LogoutClickListener implements View.OnClickListener {
    final ProfileEditorFragment fragment;

    LogoutClickListener(ProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorBase page = this.fragment;
        // Logout runs before the event is posted, so handlers that read UserSession find the
        // session already cleared.
        UserSession.logout();
        EventBus.post("On_User_Change");
        page.host.onBackPressed();
    }
}
