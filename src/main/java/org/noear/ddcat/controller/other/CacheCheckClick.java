/*
 * Gates a click on sign-in and membership before opening the cache check screen through Navigator,
 * and shows a toast from a fixed resource id when either check fails.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class CacheCheckClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    CacheCheckClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        // Membership is checked only after the user id passes, so a signed-out user gets the else
        // toast whatever their membership.
        if (UserSession.userId > 0L) {

            if (!AppConfig.isMember()){
                DialogUtils.toast(2131230835);
                return;
            }

            Navigator.openCacheCheck(owner);
        }else {
            DialogUtils.toast(2131230834);
        }
    }
}
