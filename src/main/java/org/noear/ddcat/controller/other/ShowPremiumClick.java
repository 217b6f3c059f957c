/*
 * Checks sign-in and membership, then opens a new StoragePathFragment through Navigator; each
 * failed check shows a toast from a fixed resource id.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;

final class ShowPremiumClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    ShowPremiumClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        if (UserSession.userId > 0L) {

            // Membership is checked only for signed-in users, so a signed-out user gets the else
            // branch toast whatever their membership.
            if (!AppConfig.isMember()){
                DialogUtils.toast(2131230835);
                return;
            }

            StoragePathFragment storagePathSetFragment = new StoragePathFragment();
            Navigator.showFragment(owner, storagePathSetFragment);
        }else{
            DialogUtils.toast(2131230834);
        }
    }
}
