/*
 * Opens a newly built LanguagePickerFragment through Navigator.showFragment with the bound
 * more-screen fragment as owner; a fresh fragment is made on every click, so no instance is
 * reused.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.Navigator;

final class OpenSecondDialogClick implements View.OnClickListener {
    final OtherSettingsControllerBinding owner;

    OpenSecondDialogClick(OtherSettingsControllerBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        LanguagePickerFragment languageNavDialog = new LanguagePickerFragment();

        Navigator.showFragment(owner, languageNavDialog);
    }
}
