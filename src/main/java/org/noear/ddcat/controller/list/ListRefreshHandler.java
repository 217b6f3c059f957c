/*
 * Handles a refresh message by fetching through StatsApi.fetchMinListAlt into the page's item
 * store. On result 1 it rebinds and notifies the page's adapter and passes 0 to refreshCallback.b.
 * On any other result it passes 1.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.dao.api.StatsApi;

final class ListRefreshHandler extends Handler {
    final PullRefreshListener3 owner;
    final f refreshCallback;
    ListRefreshHandler(PullRefreshListener3 owner, f refreshCallback){
        this.owner = owner;
        this.refreshCallback = refreshCallback;
    }
    /**
     * The message's contents are ignored; any message starts a fetch.
     */
    @SuppressWarnings("unchecked") @Override public final void handleMessage(Message msg){
        StatsApi.fetchMinListAlt(this.owner.page.itemStore, (r) -> {
            if (r == 1) {
                //刷新数据
                owner.page.adapter.items = owner.page.itemStore.items;
                owner.page.adapter.notifyDataSetChanged();

                this.refreshCallback.b(0);
            } else {
                this.refreshCallback.b(1);
            }
        });
    }
}
