/*
 * Dialog click listener made through create that reports true to its Callback on any click.
 * showViewDialog uses it for its positive button.
 */
package org.noear.ddcat.dao;

import android.content.DialogInterface;

final class PositiveChoiceListener implements DialogInterface.OnClickListener {
    private final me.util.callback.Callback callback;

    private PositiveChoiceListener(me.util.callback.Callback callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(me.util.callback.Callback callback) {
        return new PositiveChoiceListener(callback);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The callback is called without a null check.
        this.callback.onResult(true);
    }
}
