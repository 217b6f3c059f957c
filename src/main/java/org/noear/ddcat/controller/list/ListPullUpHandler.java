/*
 * Handler that, on its delayed message, fetches a page into the ListFragment's listData through
 * SocialApi.fetchUserPage and then tells the refresh layout how it went.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

import org.noear.ddcat.R;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.api.SocialApi;

final class ListPullUpHandler extends Handler {
	final ListRefreshListener parent;
   final f refreshLayout;

	ListPullUpHandler(ListRefreshListener parent, f refreshLayout) {
		this.parent = parent;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		SocialApi.fetchUserPage((PagedList) parent.owner.listData, (Integer result) -> {
			// Success needs both a result of 1 and a position above 0. Otherwise the list still
			// redraws and b(1) is called, and a negative lastUpdate also shows the hint1_over
			// toast.
			if (result == 1 && parent.owner.listData.position > 0) {
				parent.owner.listAdapter.notifyDataSetChanged();
				this.refreshLayout.b(0);
			} else {
				//加载更多（没有数据）
            parent.owner.listAdapter.notifyDataSetChanged();

				this.refreshLayout.b(1);

            if(parent.owner.listData.lastUpdate<0L) {
               DialogUtils.showToast(R.string.hint1_over);
            }
			}
		});
	}
}
