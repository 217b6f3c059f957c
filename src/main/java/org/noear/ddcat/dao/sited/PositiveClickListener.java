/*
 * Dialog button handler that marks a Book as confirmed, closes the dialog and reports true to the
 * callback; NegativeClickListener mirrors it with false.
 */
package org.noear.ddcat.dao.sited;

import android.content.DialogInterface;

import me.util.callback.Callback;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Book info;
    private final Callback callback;

    private PositiveClickListener(Book info, Callback callback) {
        this.info = info;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(Book info, Callback callback) {
        return new PositiveClickListener(info, callback);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Book info = this.info;
        Callback callback = this.callback;

        info.confirmed = true;
        dialog.dismiss();
        // The flag is set before the callback runs, so the callback already sees confirmed as
        // true.
        callback.onResult(true);
    }
}
