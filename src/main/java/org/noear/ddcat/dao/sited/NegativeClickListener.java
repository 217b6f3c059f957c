/*
 * Dialog button handler that marks a Book as not confirmed, closes the dialog and reports false to
 * the callback; PositiveClickListener mirrors it with true.
 */
package org.noear.ddcat.dao.sited;

import android.content.DialogInterface;

import me.util.callback.Callback;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private final Book info;
    private final Callback callback;

    private NegativeClickListener(Book info, Callback callback) {
        this.info = info;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(Book info, Callback callback) {
        return new NegativeClickListener(info, callback);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Book info = this.info;
        Callback callback = this.callback;

        info.confirmed = false;
        dialog.dismiss();
        // The flag is set before the callback runs, so the callback already sees confirmed as
        // false.
        callback.onResult(false);
    }
}
