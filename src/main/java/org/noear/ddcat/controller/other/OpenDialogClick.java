/*
 * Opens a newly built InfoFragment through Navigator.showFragment with the bound more-screen
 * fragment as owner; a fresh fragment is made on every click.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenDialogClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    OpenDialogClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        InfoFragment dialog = new InfoFragment();

        Navigator.showFragment(owner, dialog);
    }
}
