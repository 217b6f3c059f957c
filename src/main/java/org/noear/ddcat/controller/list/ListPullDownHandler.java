/*
 * Handler whose only work, when the message from ListRefreshListener.a arrives, is to call a(0) on
 * the refresh layout it holds.
 */
package org.noear.ddcat.controller.list;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;

final class ListPullDownHandler extends Handler {
	final ListRefreshListener parent;
	final f refreshLayout;

	ListPullDownHandler(ListRefreshListener parent, f refreshLayout) {
		this.parent = parent;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		refreshLayout.a(0);
	}
}
