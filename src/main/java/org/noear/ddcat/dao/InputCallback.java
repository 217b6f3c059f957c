/*
 * Bridges showViewDialog's true or false result to an item-click listener. It sends the EditText's
 * text on true and null on false.
 */
package org.noear.ddcat.dao;

import android.widget.EditText;

final class InputCallback implements me.util.callback.Callback {
    private final me.util.callback.OnItemClickListener listener;
    private final EditText input;

    InputCallback(me.util.callback.OnItemClickListener listener, EditText editText) {
        this.listener = listener;
        this.input = editText;
    }

    @Override
    public final void onResult(Object obj) {
        me.util.callback.OnItemClickListener listener = this.listener;
        EditText editText = this.input;
        // The result must be a non-null Boolean; null throws on unboxing.
        if ((Boolean) obj) {
            listener.onItemClick(true, editText.getText().toString());
        } else {
            listener.onItemClick(false, null);
        }
    }
}
