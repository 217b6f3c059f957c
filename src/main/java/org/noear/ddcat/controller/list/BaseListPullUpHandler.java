/*
 * Handler that, when its delayed message arrives, asks SocialApi.fetchUserList to load into the
 * owning UserListFragment's dataSource and then reports the outcome to the refresh layout.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.dao.api.SocialApi;

final class BaseListPullUpHandler extends Handler {
   final BaseListRefreshListener parent;
   final f refreshLayout;

   BaseListPullUpHandler(BaseListRefreshListener parent, f refreshLayout) {
      this.parent = parent;
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final void handleMessage(Message msg) {
      SocialApi.fetchUserList(this.parent.owner.dataSource, result->{
         // On a result of 1, the data source's items go into the adapter, the list redraws and
         // b(0) is called; any other result only calls b(1) and leaves the adapter's items as they
         // were.
         if (result == 1) {
            parent.owner.adapter.items = this.parent.owner.dataSource.items;
            parent.owner.adapter.notifyDataSetChanged();
            this.refreshLayout.b(0);
         } else {
            this.refreshLayout.b(1);
         }
      });
   }
}
