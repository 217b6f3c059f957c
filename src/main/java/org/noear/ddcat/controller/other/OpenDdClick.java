/*
 * Opens a newly built GeneralSettingsFragment through Navigator.showFragment with the bound
 * more-screen fragment as owner; a fresh fragment is made on every click.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenDdClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    OpenDdClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        GeneralSettingsFragment settingsFragment = new GeneralSettingsFragment();

        Navigator.showFragment(owner, settingsFragment);
    }
}
