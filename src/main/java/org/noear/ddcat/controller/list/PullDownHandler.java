/*
 * On any message, it only calls a(0) on the layout it was built with; no data is fetched.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class PullDownHandler extends Handler {
    final PullRefreshListener owner;
    final f layout;
    PullDownHandler(PullRefreshListener owner, f layout){
        this.owner = owner;
        this.layout = layout;
    }
    @SuppressWarnings("unchecked") @Override public final void handleMessage(Message msg){
        layout.a(0);
    }
}
