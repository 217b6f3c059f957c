/*
 * Click handler for an item's main text in the info dialog. It tries DialogHelper.handleLink with
 * the item's url first, and copies the item text to the clipboard with a toast when that url is
 * null or empty.
 */
package org.noear.ddcat.dao.sited;

import android.view.View;

import org.noear.sited.Node;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.ClipboardUtils;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;

final class ItemClickListener implements View.OnClickListener {
    private final BaseFragment fragment;
    private final Node item;

    private ItemClickListener(BaseFragment fragment, Node item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static View.OnClickListener create(BaseFragment fragment, Node item) {
        return new ItemClickListener(fragment, item);
    }

    @Override
    public final void onClick(View v) {
        if (DialogHelper.handleLink(fragment, item.url)) {
            return;
        }

        ClipboardUtils.copy(item.text);
        DialogUtils.toast(R.string.opt_copy_done);
    }
}
