package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Second long-press handler for an Addin row, routed to a different BaseActivity entry point; the
 * result decides consumption.
 */
final class ItemLongClickHandler implements View.OnLongClickListener {
    private final BaseActivity owner;
    private final Addin item;
    private ItemLongClickHandler(BaseActivity owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnLongClickListener create(BaseActivity owner, Addin item) {

        return new ItemLongClickHandler(owner,item);
    }
    public final boolean onLongClick(View view){


        return BaseActivity.access$2600(owner, item);
    }
}
