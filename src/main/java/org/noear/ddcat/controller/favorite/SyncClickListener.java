/*
 * Sync button handler: asks for confirmation with the sync tip and passes the yes or no answer to
 * the fragment's onClearConfirmed.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class SyncClickListener implements View.OnClickListener {
    final PagerFragment fragment;
    SyncClickListener(PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p) {
        final FavoriteFragment frag = fragment;
        // The likes are cleared only through onClearConfirmed with the user's answer.
        DialogUtils.showConfirm(frag.host, R.string.user_sync_tip, R.string.act_yes, R.string.act_no,
                (cmd) -> frag.onClearConfirmed(cmd));
    }
}
