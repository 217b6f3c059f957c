/*
 * Long-press handler for an item's main text that always copies the text to the clipboard and
 * shows a toast.
 */
package org.noear.ddcat.dao.sited;

import android.view.View;

import org.noear.sited.Node;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.ClipboardUtils;
import org.noear.ddcat.dao.DialogUtils;

final class ItemLongClickListener implements View.OnLongClickListener {
    private final Node item;

    private ItemLongClickListener(Node item) {
        this.item = item;
    }

    public static View.OnLongClickListener create(Node item) {
        return new ItemLongClickListener(item);
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipboardUtils.copy(item.text);
        DialogUtils.toast(R.string.opt_copy_done);
        // Returning true consumes the long press, so the item's click handler does not also fire.
        return true;
    }
}
