/*
 * Selects female (sex value 0) on the profile editor when a different value is currently set.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

final class FemaleClickListener implements View.OnClickListener {
    final ProfileEditorFragment fragment;

    FemaleClickListener(ProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorBase page = this.fragment;

        // Skips the update when 0 is already chosen, so both buttons are not repainted for no
        // change.
        if (page.sex != 0) {
            page.sex = 0;
            page.selectSex(page.sex);
        }
    }
}
