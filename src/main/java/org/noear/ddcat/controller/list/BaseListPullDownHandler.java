/*
 * Handler that calls a(0) on the refresh layout it holds when its message arrives;
 * BaseListRefreshListener.a creates one per call and sends it a single delayed message.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class BaseListPullDownHandler extends Handler {
   final BaseListRefreshListener parent;
   final f refreshLayout;

   BaseListPullDownHandler(BaseListRefreshListener parent, f refreshLayout) {
      this.parent = parent;
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final void handleMessage(Message msg) {
      refreshLayout.a(0);
   }
}
