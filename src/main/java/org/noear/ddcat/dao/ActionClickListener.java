package org.noear.ddcat.dao;

import android.content.DialogInterface;

/**
 * Runs the given action on click, if there is one. The button index is ignored.
 */
final class ActionClickListener implements DialogInterface.OnClickListener {
    private final me.util.func.Runnable action;

    private ActionClickListener(me.util.func.Runnable action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(me.util.func.Runnable action) {
        return new ActionClickListener(action);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        me.util.func.Runnable action = this.action;
        if (action != null) {
            action.run();
        }
    }
}
