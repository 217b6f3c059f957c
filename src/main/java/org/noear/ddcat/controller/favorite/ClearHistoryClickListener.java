/*
 * Handles taps on the history grid's fav_add button by asking whether to clear all history.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class ClearHistoryClickListener implements View.OnClickListener {
    final GridFragment2 fragment;

    ClearHistoryClickListener(GridFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GridFragmentBase page = this.fragment;
        // Nothing is deleted here. Clearing, reloading and refreshing the grid happen in
        // onClearConfirmed, and only when the user agrees.
        DialogUtils.confirm(page.host, R.string.favorite_clear_his_info,
                R.string.dialog_base_ok, R.string.dialog_base_cancel,
                confirmed -> GridFragmentBase.onClearConfirmed(page, confirmed)
        );
    }
}
