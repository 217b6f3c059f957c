/*
 * Adapts a no-argument Action to a dialog button, so pressing the button runs the Action. The
 * dialog and which-button arguments are ignored.
 */
package org.noear.ddcat.dao;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {
    private final me.base.callback.Action action;

    private ActionClickListener(me.base.callback.Action action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(me.base.callback.Action action) {
        return new ActionClickListener(action);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        me.base.callback.Action action = this.action;
        // A null Action leaves the button with nothing to run, so it only closes the dialog.
        if (action != null) {
            action.run();
        }
    }
}
