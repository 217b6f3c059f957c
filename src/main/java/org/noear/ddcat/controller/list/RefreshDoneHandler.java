/*
 * Handler run 100 ms after a pull reaches PullRefreshListener2.a; it only calls a(0) on the stored
 * layout and reloads no data.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class RefreshDoneHandler extends Handler {

    final PullRefreshListener2 owner;
    final f refreshLayout;

    RefreshDoneHandler(PullRefreshListener2 owner, f pullToRefreshLayout) {
        this.owner = owner;
        this.refreshLayout = pullToRefreshLayout;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.refreshLayout.a(0);

    }
}
