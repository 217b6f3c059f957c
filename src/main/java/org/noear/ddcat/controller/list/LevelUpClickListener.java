/*
 * PK button handler on a user profile. Anonymous sessions get the login screen, and a limit toast
 * appears when the session's level differs from the target's order value. Only equal levels post
 * an L.P.1 request, and its integer result is mapped to a toast.
 */
package org.noear.ddcat.controller.list;

import android.view.View;

import app.json.JsonNode;
import me.util.callback.Callback;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.SafeIntCallback;
import org.noear.ddcat.dao.api.StatsApi;

final class LevelUpClickListener implements View.OnClickListener {

    final AnnotatedUserProfileFragment owner;

    LevelUpClickListener(AnnotatedUserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment fragment = this.owner;
        // A session user ID of 0 means not logged in.
        if (UserSession.userId == 0L) {
            Navigator.openLogin(fragment.host);
        } else if (UserSession.level != fragment.userInfo.order) {
            // Example: session level 5 against target order 3 shows pk_u_limit_by_self; level 2
            // against order 3 shows pk_u_limit_by_target.
            if (UserSession.level > fragment.userInfo.order) {
                DialogUtils.showToast(fragment.host, R.string.pk_u_limit_by_self, null);
            } else {
                DialogUtils.showToast(fragment.host, R.string.pk_u_limit_by_target, null);
            }

        } else {
            // The target ID is read once here, so the request carries the value from click time.
            long userId1 = fragment.userId;
            Callback<Integer> back = (result) -> {
                // Only codes 1, 2, 30, 31, 40 and 99 have their own message; any other value shows
                // pk_unknown.
                switch(result) {
                    case 1:
                        DialogUtils.showToast(fragment.host, R.string.pk_1_replace, null);
                        break;
                    case 2:
                        DialogUtils.showToast(fragment.host, R.string.pk_s_limit, null);
                        break;
                    case 30:
                        DialogUtils.showToast(fragment.host, R.string.pk_halting, null);
                        break;
                    case 31:
                        DialogUtils.showToast(fragment.host, R.string.pk_no_config, null);
                        break;
                    case 40:
                        DialogUtils.showToast(fragment.host, R.string.pk_over_limit, null);
                        break;
                    case 99:
                        DialogUtils.showToast(fragment.host, R.string.pk_l_limit, null);
                        break;
                    default:
                        DialogUtils.showToast(fragment.host, R.string.pk_unknown, null);
                }

            };

            // The request names the session user as userID and the profile user as pkUserID,
            // stamped with StatsApi.currentTime; the switch callback is wrapped in SafeIntCallback
            // before it goes to ApiClient.post.
            JsonNode request = new JsonNode();
            request.put("userID", UserSession.userId);
            request.put("pkUserID", userId1);
            request.put("t", StatsApi.currentTime());
            ApiClient.post("L.P.1", request, new SafeIntCallback(back));
        }

    }
}
