package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Forwards a click on an Addin row's action button to the owning ActionDialog with the captured
 * item.
 */
final class ItemClickListener implements View.OnClickListener {
    private final ActionDialog owner;
    private final Addin item;
    private ItemClickListener(ActionDialog owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnClickListener create(ActionDialog owner, Addin item) {

        return new ItemClickListener(owner,item);
    }
    public final void onClick(View view){


        ActionDialog.install(owner, item);
    }
}
