/*
 * Handles the result of an add-in update check. A found add-in is downloaded, and it is installed
 * only while the local add-in count is below the user's limit. An absent add-in closes the
 * progress dialog and shows the ds_check_none message.
 */
package org.noear.ddcat.dao;

import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.model.Addin;

final class AddinCheckCallback implements Callback {
    private final BaseActivity controller;
    private final Callback callback;


    AddinCheckCallback(BaseActivity baseActivity, Callback callback) {
        controller = baseActivity;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        BaseActivity baseActivity = controller;
        Callback callback = this.callback;
        Addin a = (Addin) obj;

        if (a != null) {
            //1.进行下载
            boolean max_limit = AddinStore.count() >= UserSession.getAddinLimit();

            // At or over the limit the source is still fetched, but with install off, and
            // AddSourceCallback is given max_limit so it can act on that case.
            AddinClientApi.downloadSource(a.url, max_limit == false, new AddSourceCallback(baseActivity, callback, max_limit));
        } else {
            DialogUtils.hideProgress(baseActivity);
            DialogUtils.showMessage(R.string.ds_check_none);
        }
    }
}
