/*
 * Click listener for the item card inside the type-12 message dialog of UserProfileFragment: it
 * closes that dialog and opens the item the message described.
 */
package org.noear.ddcat.controller.list;

import android.app.AlertDialog;
import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.ImageItem;

final class DialogActionClickListener implements View.OnClickListener {

    private final UserProfileFragment owner;
    private final AlertDialog dialog;
    private final String url;
    private final String logo;
    private final String name;
    private final int dtype;

    private DialogActionClickListener(UserProfileFragment owner, AlertDialog dialog, String url, String logo, String name, int dtype) {
        this.owner = owner;
        this.dialog = dialog;
        this.url = url;
        this.logo = logo;
        this.name = name;
        this.dtype = dtype;
    }

    public static View.OnClickListener create(UserProfileFragment owner, AlertDialog dialog, String url, String logo, String name, int dtype) {
        return new DialogActionClickListener(owner, dialog, url, logo, name, dtype);
    }

    @Override
    public final void onClick(View view) {
        // Closes the dialog before navigating away from it.
        this.dialog.cancel();

        // Only url, logo and name are copied into a fresh ImageItem; dtype goes to
        // Navigator.openItem as its own argument, taken from the message's dtype field.
        ImageItem imageItem = new ImageItem();
        imageItem.url = this.url;
        imageItem.logo = this.logo;
        imageItem.name = this.name;
        Navigator.openItem(this.owner, imageItem, this.dtype);

    }
}
