/*
 * Opens the clear cache screen through Navigator for a signed-in user, or toasts that the feature
 * needs login.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class ClearCacheClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    ClearCacheClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        // Only a user id above zero passes; there is no membership check here, unlike the cache
        // check click.
        if (UserSession.userId > 0L) {
            Navigator.openClearCache(owner);
        }else {
            DialogUtils.toast(R.string.hint_fun_only_login);
        }
    }
}
