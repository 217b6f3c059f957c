package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Long press on an Addin row's action button, forwarded to the owning ActionDialog; the
 * result decides consumption.
 */
final class ItemLongClickHandler implements View.OnLongClickListener {
    private final ActionDialog owner;
    private final Addin item;
    private ItemLongClickHandler(ActionDialog owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnLongClickListener create(ActionDialog owner, Addin item) {

        return new ItemLongClickHandler(owner,item);
    }
    public final boolean onLongClick(View view){


        return ActionDialog.delete(owner, item);
    }
}
