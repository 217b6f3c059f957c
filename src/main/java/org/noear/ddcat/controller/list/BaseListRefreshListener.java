/*
 * Refresh callback for a UserListFragment: a and b each build a new handler bound to this listener
 * and the given layout, then post it one empty message 100 ms later.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class BaseListRefreshListener implements j {
   final UserListFragment owner;

   BaseListRefreshListener(UserListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void a( f refreshLayout) {
      (new BaseListPullDownHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }

   @Override
   public final void b(f refreshLayout) {
      (new BaseListPullUpHandler(this, refreshLayout)).sendEmptyMessageDelayed(0, 100L);
   }
}
