/*
 * Click listener for the link text in the type-11 message dialog of UserProfileFragment: it closes
 * the dialog and routes the message's url through UrlRouter, with the fragment as the opener.
 */
package org.noear.ddcat.controller.list;

import android.app.AlertDialog;
import android.view.View;

import org.noear.ddcat.collection.UrlRouter;

final class DialogCancelClickListener implements View.OnClickListener {

    private final UserProfileFragment owner;
    private final AlertDialog dialog;
    private final String url;

    private DialogCancelClickListener(UserProfileFragment owner, AlertDialog dialog, String url) {
        this.owner = owner;
        this.dialog = dialog;
        this.url = url;
    }

    public static View.OnClickListener create(UserProfileFragment owner, AlertDialog dialog, String url) {
        return new DialogCancelClickListener(owner, dialog, url);
    }

    @Override
    public final void onClick(View view) {
        // The dialog is cancelled before the url is opened.
        this.dialog.cancel();

        UrlRouter.open(this.owner, this.url);

    }
}
