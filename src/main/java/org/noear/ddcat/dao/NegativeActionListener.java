/*
 * Dialog click listener made through create that reports false to its Callback on any click.
 * DialogUtils uses it for text-message confirm dialogs.
 */
package org.noear.ddcat.dao;

import android.content.DialogInterface;

final class NegativeActionListener implements DialogInterface.OnClickListener {
    private final me.util.callback.Callback callback;

    private NegativeActionListener(me.util.callback.Callback callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(me.util.callback.Callback callback) {
        return new NegativeActionListener(callback);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No null check, so create needs a non-null callback.
        this.callback.onResult(false);
    }
}
