/*
 * Click handler for the import action: if the host lacks storage permission it requests it and
 * shows a toast; when the permission is already held the click does nothing further.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.DownloadUtils;

final class ActionClickListener implements View.OnClickListener {
    final PagerFragment fragment;
    ActionClickListener(PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteFragment frag = fragment;
        if (!DownloadUtils.hasPermission(frag.host, R.string.app_permission_request_storage)) {
            DownloadUtils.requestPermission(frag.host, 101, R.string.app_permission_request_storage, "");
            DialogUtils.showToast(R.string.act_permission_get_msg);
        }

    }
}
