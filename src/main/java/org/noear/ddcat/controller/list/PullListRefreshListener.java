/*
 * Refresh callback set by PullListController.onStart: a and b each build a new handler bound to
 * this listener and the layout, then post it one empty message 100 ms later.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class PullListRefreshListener implements j{
   final PullListController owner;

   PullListRefreshListener(PullListController owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f refreshLayout) {
      (new PullListPullDownHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }

   @Override
   public final void b(f refreshLayout) {
      (new PullListPullUpHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }
}
