package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Forwards a long press on an Addin row to BaseActivity; its result decides whether the press is
 * consumed.
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    private final BaseActivity owner;
    private final Addin item;
    private ItemLongClickListener(BaseActivity owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnLongClickListener create(BaseActivity owner, Addin item) {

        return new ItemLongClickListener(owner,item);
    }
    public final boolean onLongClick(View view){


        return BaseActivity.access$2500(owner, item);
    }
}
