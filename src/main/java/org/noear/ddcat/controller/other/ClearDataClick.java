/*
 * Opens the clear data screen through Navigator on every click, with no sign-in check.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class ClearDataClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    ClearDataClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v){
        Navigator.openClearData(owner);
    }
}
