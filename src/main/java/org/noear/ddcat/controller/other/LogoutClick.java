/*
 * Opens the logout screen through Navigator.openLogout on every click, passing the bound
 * more-screen fragment, with no sign-in check.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class LogoutClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    LogoutClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        Navigator.openLogout(owner);
    }
}
