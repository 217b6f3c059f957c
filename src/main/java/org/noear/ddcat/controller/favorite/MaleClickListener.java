/*
 * Selects male (sex value 1) on the profile editor when a different value is currently set.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

final class MaleClickListener implements View.OnClickListener {
    final ProfileEditorFragment fragment;

    MaleClickListener(ProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileEditorBase page = this.fragment;

        // Skips the update when 1 is already chosen, so the buttons are not repainted needlessly.
        if (page.sex != 1) {
            page.sex = 1;
            page.selectSex(page.sex);
        }
    }
}
