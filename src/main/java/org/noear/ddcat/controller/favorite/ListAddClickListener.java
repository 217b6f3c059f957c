/*
 * Handles taps on ListFragment's fav_add button with a confirm dialog. The user's answer goes to
 * GridFragment.onAddConfirmed.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class ListAddClickListener implements View.OnClickListener {
    final ListFragment fragment;

    ListAddClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The page is used through its GridFragment type, which is the type onAddConfirmed takes.
        GridFragment page = this.fragment;
        DialogUtils.confirm(page.host, R.string.ucenter_h_caption, R.string.dialog_base_ok, R.string.dialog_base_cancel, confirmed -> GridFragment.onAddConfirmed(page, confirmed));
    }
}
