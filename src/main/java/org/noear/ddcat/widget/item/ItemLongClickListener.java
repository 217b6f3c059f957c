package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Forwards a long press on an Addin row to the owning ActionDialog; its result decides whether the
 * press is consumed.
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    private final ActionDialog owner;
    private final Addin item;
    private ItemLongClickListener(ActionDialog owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnLongClickListener create(ActionDialog owner, Addin item) {

        return new ItemLongClickListener(owner,item);
    }
    public final boolean onLongClick(View view){


        return ActionDialog.delete(owner, item);
    }
}
