/*
 * Opens a newly built AboutController through Navigator.showFragment with the bound more-screen
 * fragment as owner; a fresh fragment is made on every click.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenDClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    OpenDClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        AboutController controller = new AboutController();

        Navigator.showFragment(owner, controller);
    }
}
