package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.Addin;

/**
 * Forwards a click on an Addin row to the owning BaseActivity with the captured item.
 */
final class ItemClickListener implements View.OnClickListener {
    private final BaseActivity owner;
    private final Addin item;
    private ItemClickListener(BaseActivity owner, Addin item) {

        this.owner=owner;
        this.item=item;
    }
    public static View.OnClickListener create(BaseActivity owner, Addin item) {

        return new ItemClickListener(owner,item);
    }
    public final void onClick(View view){


        BaseActivity.access$1900(owner, item);
    }
}
