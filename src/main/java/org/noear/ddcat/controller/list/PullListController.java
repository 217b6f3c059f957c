/*
 * Fragment base for a pull-to-refresh list of user profiles, filled into an ItemHolder through
 * SocialApi.fetchUsers. onStart sets up the list data, the layout's text color and strings, the
 * refresh listener and the row-click listener only on the first start, then calls load. load shows
 * held items if there are any and fetches only when the holder is empty.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.collection.ItemHolder;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.ProfileHolder;

public class PullListController extends BaseFragment {
	PullableListView listView;
	VerticalPullToRefreshLayout refreshLayout;
	ItemHolder<ListItem> listData;
	GenericListAdapter<ListItem> adapter;

	public PullListController(){
		super();
		adapter = new GenericListAdapter<>(()-> new ProfileHolder(host));
	}

	@Override
	public final void loadData() {
		ViewUtils.fitStatusBar(listView, true, false);
	}

	void load() {
		// A userId of 0 means no session: only a toast is shown, and nothing is fetched or bound.
		if(UserSession.userId == 0L){
			//请先登录
			DialogUtils.showToast(R.string.hint1_login);
		}else {
			if (listData.items.size() > 0) {
				adapter.items = listData.items;
				listView.setAdapter(adapter);
			} else {
				DialogUtils.showLoading(host);

				SocialApi.fetchUsers(listData, (Integer result) -> {
					if (result == 1) {
						adapter.items = listData.items;
						listView.setAdapter(adapter);
					}

					// The loading dialog is hidden whatever the result, but the adapter is bound
					// only when the result is 1.
					DialogUtils.hideLoading(host);
				});
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// listData is null only before the first onStart, so the listeners are attached once.
		if (listData == null) {
			listData = new ItemHolder<>();

			listView.a = false;

			refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
			refreshLayout.setStrings(com.jingchen.pulltorefresh.a_2.a);

			refreshLayout.setOnRefreshListener(new PullListRefreshListener(this));
			listView.setOnItemClickListener(PullListItemClickListener.create(this));

			load();
		}
	}
}
