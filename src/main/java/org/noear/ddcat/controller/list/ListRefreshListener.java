/*
 * Refresh callback for a ListFragment: a and b each create a new handler tied to this listener and
 * the given layout, then send it one empty message after 100 ms.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class ListRefreshListener implements j {
   final ListFragment owner;

   ListRefreshListener(ListFragment tabFragment) {
      this.owner = tabFragment;
   }

   @Override
   public final void a(f refreshLayout) {
      (new ListPullDownHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }

   @Override
   public final void b(f refreshLayout) {
      (new ListPullUpHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }
}
