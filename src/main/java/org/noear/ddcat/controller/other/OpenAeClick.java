/*
 * Opens a newly built ContactPageFragment through Navigator.showFragment with the bound
 * more-screen fragment as owner; a fresh fragment is made on every click.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenAeClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    OpenAeClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        ContactPageFragment appPageFragment = new ContactPageFragment();
        Navigator.showFragment(owner, appPageFragment);
    }
}
