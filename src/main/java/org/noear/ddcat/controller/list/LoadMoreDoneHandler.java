/*
 * Handler that runs 100 ms after a load-more pull. It re-requests the profile user's data through
 * ApiRequests.addFavorite, rebinds the grid adapter on success, and then calls b(0) on the pull
 * layout.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.model.site.SiteEntry;

final class LoadMoreDoneHandler extends Handler {

    final PullRefreshListener2 owner;
    final f refreshLayout;

    LoadMoreDoneHandler(PullRefreshListener2 owner, f pullToRefreshLayout) {
        this.owner = owner;
        this.refreshLayout = pullToRefreshLayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The IDs and the existing userInfo are read when the message is handled, not when the
        // pull began.
        long userId = this.owner.owner.userId;
        long sessionUserId = UserSession.userId;
        SiteEntry userInfo = this.owner.owner.userInfo;
        ApiRequests.addFavorite(userId, sessionUserId, userInfo, (isOk) -> {
            if (isOk) {
                // Reassigns the adapter's list from userInfo and notifies it so the grid redraws;
                // on failure the adapter keeps its current items.
                owner.owner.contentAdapter.items = owner.owner.userInfo.items;
                owner.owner.contentAdapter.notifyDataSetChanged();
            }

            // Called on both outcomes, once the request callback runs.
            refreshLayout.b(0);
        });

    }
}
