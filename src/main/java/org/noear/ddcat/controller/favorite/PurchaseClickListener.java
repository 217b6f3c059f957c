/*
 * Purchase button handler: without a user id it opens login, otherwise it fetches messages into a
 * new TabList and passes the result on to the fragment.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiRequests;

final class PurchaseClickListener implements View.OnClickListener {
    final PagerFragment fragment;
    PurchaseClickListener(PagerFragment page) {
        this.fragment = page;
    }

    @Override
    public final void onClick(View p) {
        FavoriteFragment frag = fragment;
        // A user id of 0 counts as not signed in.
        if (UserSession.userId == 0L) {
            Navigator.openLogin(frag.host);
        } else {
            // A new TabList is made for each click, so results of earlier requests are not mixed
            // in.
            TabList data = new TabList();
            DialogUtils.showProgress(frag.host, R.string.purchase_task_ing);

            // The progress dialog is shown before the request, and onImportConfirmed receives the
            // filled data.
            ApiRequests.fetchMessages(data, (cmd) -> frag.onImportConfirmed(data, cmd));
        }
    }
}
