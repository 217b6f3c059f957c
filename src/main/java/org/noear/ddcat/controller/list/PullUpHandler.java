/*
 * Fetches books into the grid fragment's listData through StatsApi.fetchMinList when its message
 * arrives. On result 1 it rebinds and notifies the grid adapter and passes 0 to the layout's b;
 * otherwise it passes 1.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.dao.api.StatsApi;

final class PullUpHandler extends Handler {
    final PullRefreshListener owner;
    final f layout;
    PullUpHandler(PullRefreshListener owner, f layout){
        this.owner = owner;
        this.layout = layout;
    }
    @SuppressWarnings("unchecked") @Override public final void handleMessage(Message msg){
        StatsApi.fetchMinList(this.owner.owner.listData, (r) -> {
            if (r == 1) {
                //刷新数据
                this.owner.owner.gridAdapter.items = this.owner.owner.listData.items;
                // items is reassigned first, so the adapter points at listData.items when
                // notifyDataSetChanged redraws the grid.
                this.owner.owner.gridAdapter.notifyDataSetChanged();

                layout.b(0);
            } else {
                layout.b(1);
            }
        });
    }
}
