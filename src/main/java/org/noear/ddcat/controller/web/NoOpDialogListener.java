/*
 * Shared do-nothing dialog button listener. One instance, created when the class loads, serves
 * every caller, such as the install prompt's cancel button.
 */
package org.noear.ddcat.controller.web;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    private static final NoOpDialogListener instance;
    private NoOpDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }

    static {
        instance = new NoOpDialogListener();
    }
}
