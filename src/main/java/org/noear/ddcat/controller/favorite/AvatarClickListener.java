/*
 * Handles taps on the profile editor's VIP button. With a signed-in user it shows a titled confirm
 * dialog and hands the answer to ProfileEditorBase.onVipConfirmed, which sends a request only if
 * the user agreed.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class AvatarClickListener implements View.OnClickListener {
    final ProfileEditorFragment fragment;

    AvatarClickListener(ProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorBase page = this.fragment;

        // A user id of 0 means no session, so the tap is ignored and no dialog appears.
        if (UserSession.userId == 0) {
            return;
        }

        DialogUtils.confirmWithTitle(page.host
                , R.string.ucenter_vip_title
                , R.string.ucenter_vip_info
                , R.string.dialog_base_cancel
                , R.string.dialog_base_ok
                , confirmed -> ProfileEditorBase.onVipConfirmed(page, confirmed));
    }
}
