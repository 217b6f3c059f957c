/*
 * Handler created by PullListRefreshListener.a; when its message arrives 100 ms later it calls
 * a(0) on the refresh layout and fetches nothing.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class PullListPullDownHandler extends Handler {
   final PullListRefreshListener parent;
   final f refreshLayout;

   PullListPullDownHandler(PullListRefreshListener parent, f refreshLayout) {
      this.parent = parent;
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final void handleMessage(Message msg) {
      refreshLayout.a(0);
   }
}
