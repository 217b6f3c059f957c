/*
 * Shows a pull-to-refresh list of user profiles fetched through SocialApi, where tapping a row
 * opens that user. The first onStart creates the holder, wires the refresh layout and the click
 * listener, and loads; later starts reuse what is held. Loading needs a logged-in session: with
 * userId 0L, only a login hint toast appears and nothing is fetched. listView and refreshLayout
 * are read but not assigned here.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.ItemHolder;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.widget.item.ProfileHolder;

public class ListFragment extends BaseFragment {

    VerticalPullToRefreshLayout refreshLayout;

    PullableListView listView;

    ItemHolder<ListItem> listData;
    GenericListAdapter<ListItem> listAdapter = new GenericListAdapter<>(()->new ProfileHolder(host));

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(listView, true, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (listData == null) {
            listData = new ItemHolder<>();

            listView.a = false;

            refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
            refreshLayout.setStrings(com.jingchen.pulltorefresh.a_2.a);
            refreshLayout.setOnRefreshListener(new ListRefreshListener(this));

            listView.setOnItemClickListener(BaseItemListClickListener.create(this));

            loadList();
        }
    }

    void openItem(int position) {
        // position indexes listData.items directly, the same list bound to listAdapter, and throws
        // if it is out of range.
        Navigator.openUser(this, listData.items.get(position).userId);
    }

    void loadList() {
        // When userId is 0L, only the login hint is shown and listData stays empty, so a later
        // loadList call tries the fetch again.
        if (UserSession.userId == 0L) {
            DialogUtils.showToast(R.string.hint_login);
        } else {
            if (listData.items.size() > 0) {
                listAdapter.items = listData.items;
                listView.setAdapter(listAdapter);
            } else {
                DialogUtils.showLoading(host);

                // The adapter is bound only when the fetch reports 1; the loading dialog is hidden
                // on every result.
                SocialApi.fetchUserPage(listData, (r) -> {
                    if (r == 1) {
                        listAdapter.items = listData.items;
                        listView.setAdapter(listAdapter);
                    }

                    DialogUtils.hideLoading(host);
                });
            }
        }
    }
}
