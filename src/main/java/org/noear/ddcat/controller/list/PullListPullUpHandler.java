/*
 * Handler that, on the delayed message from PullListRefreshListener.b, fetches more users into the
 * PullListController's listData through SocialApi.fetchUsers and reports the result to the refresh
 * layout.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.api.SocialApi;

final class PullListPullUpHandler extends Handler {
   final PullListRefreshListener parent;
   final f refreshLayout;

   PullListPullUpHandler(PullListRefreshListener parent, f refreshLayout) {
      this.parent = parent;
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final void handleMessage(Message msg) {
      SocialApi.fetchUsers(this.parent.owner.listData, (Integer result) -> {
         // Unlike ListPullUpHandler, a position of 0 counts as success here. Both branches tell
         // the adapter to redraw, and only the failure branch calls b(1) and shows a toast when
         // lastUpdate is below 0.
         if (result == 1 && this.parent.owner.listData.position >= 0) {
            this.parent.owner.adapter.notifyDataSetChanged();
            this.refreshLayout.b(0);
         } else {
            this.parent.owner.adapter.notifyDataSetChanged();
            this.refreshLayout.b(1);
            if (this.parent.owner.listData.lastUpdate < 0L) {
               //已经全部加载完毕
               DialogUtils.showToast(R.string.hint1_over);
            }
         }
      });
   }
}
