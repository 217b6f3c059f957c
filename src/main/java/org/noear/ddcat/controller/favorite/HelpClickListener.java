/*
 * Handles taps on the history grid's help button. If DownloadUtils reports the permission as
 * missing, it requests it with code 102 and shows a toast. Otherwise the tap does nothing.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.utils.DownloadUtils;

final class HelpClickListener implements View.OnClickListener {
    final GridFragment2 fragment;

    HelpClickListener(GridFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GridFragmentBase page = this.fragment;

        if (DownloadUtils.hasPermission(page.host, R.string.ddcoapi_author_id) == false) {
            DownloadUtils.requestPermission(page.host, 102, R.string.ddcoapi_author_id, "");

            // The toast is shown only on the missing-permission path.
            DialogUtils.toast(R.string.favorite_h_feature);
        }
    }
}
