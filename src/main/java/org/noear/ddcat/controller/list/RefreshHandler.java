/*
 * A handler that, when its delayed message arrives, calls a(0) on the pull layout it was given.
 * The message's contents are not read.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class RefreshHandler extends Handler {
    final PullRefreshListener3 listener;
    final f pullLayout;

    RefreshHandler(PullRefreshListener3 pullRefreshListener3, f pullLayout) {
        this.listener = pullRefreshListener3;
        this.pullLayout = pullLayout;
    }

    @Override
    public final void handleMessage(Message message) {
        pullLayout.a(0);
    }
}
