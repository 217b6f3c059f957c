/*
 * Follow button handler: it sends anonymous sessions to the login screen; otherwise it calls
 * SocialApi.setFollow and, on success, flips userInfo.version between 1 and 0 and updates the
 * button text.
 */
package org.noear.ddcat.controller.list;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.SocialApi;

final class FollowClickListener implements View.OnClickListener {

    final AnnotatedUserProfileFragment owner;

    FollowClickListener(AnnotatedUserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment fragment = this.owner;
        // A session user ID of 0 means not logged in.
        if (UserSession.userId == 0L) {
            Navigator.openLogin(fragment.host);
        } else {
            // The flag passed is true exactly when version is 1, the state that updateActionButton
            // labels act_follow_2.
            SocialApi.setFollow(fragment.userId, fragment.userInfo.version != 1 ? false : true, (code) -> {
                if (code == 1) {
                    // Any version other than 1 becomes 1; for example 0 becomes 1 and 1 becomes 0.
                    if (fragment.userInfo.version == 1) {
                        fragment.userInfo.version = 0;
                    } else {
                        fragment.userInfo.version = 1;
                    }

                    fragment.updateActionButton();
                    DialogUtils.showToast(R.string.txt_opt_success);
                } else {
                    DialogUtils.showToast(R.string.txt_opt_failture);
                }

            });
        }

    }
}
