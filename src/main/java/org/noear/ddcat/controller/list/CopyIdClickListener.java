/*
 * Click listener for the profile ID label that copies the shown user's numeric ID to the clipboard
 * and confirms with a toast.
 */
package org.noear.ddcat.controller.list;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.ClipboardUtils;

final class CopyIdClickListener implements View.OnClickListener {

    private final UserProfileFragment owner;

    private CopyIdClickListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(UserProfileFragment owner) {
        return new CopyIdClickListener(owner);
    }

    @Override
    public final void onClick(View view) {
        // The long becomes its decimal text, for example 12345 becomes "12345"; the ID is read at
        // click time, not when the listener is created.
        ClipboardUtils.copy(this.owner.userId + "");
        DialogUtils.showToast(R.string.txt_copyed);

    }
}
