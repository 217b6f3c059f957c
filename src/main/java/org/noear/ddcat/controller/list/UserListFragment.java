/*
 * Shows a list of user profiles backed by a PagedList. On its first onStart it creates the data
 * source, sets up the pull layout and the listeners, and loads the list. loadList reuses items it
 * already holds and fetches through SocialApi only when the list is empty. openEntry maps a
 * clicked position to that user's profile.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.ProfileHolder;

public class UserListFragment extends BaseFragment {

    PagedList<ListItem> dataSource;

    /**
     * Each row holder is built with the fragment's host.
     */
    GenericListAdapter<ListItem> adapter = new GenericListAdapter<>(() -> new ProfileHolder(host));

    VerticalPullToRefreshLayout refreshLayout;
    PullableListView listView;

    // Opens the entry at the clicked list position
    static void openEntry(UserListFragment fragment, int position) {
        // The position indexes dataSource.items, the same list the adapter is bound to.
        Navigator.openUser(fragment, fragment.dataSource.items.get(position).userId);
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(listView, true, false);
    }

    void loadList() {
        // Items already present are bound directly, without another request.
        if (dataSource.items.size() > 0) {
            adapter.items = dataSource.items;
            listView.setAdapter(adapter);
        } else {
            DialogUtils.showLoading(host);

            // Only result code 1 binds the fetched items; the loading indicator is hidden on every
            // outcome.
            SocialApi.fetchUserList(dataSource, (code) -> {
                if(code == 1){
                    adapter.items = dataSource.items;
                    listView.setAdapter(adapter);
                }

                DialogUtils.hideLoading(host);
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The null check makes this setup run once per fragment instance, although onStart runs on
        // every restart.
        if (dataSource == null) {
            dataSource = new PagedList<>();

            listView.a = false;

            refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
            refreshLayout.setStrings(com.jingchen.pulltorefresh.a_2.a);

            refreshLayout.setOnRefreshListener(new BaseListRefreshListener(this));
            listView.setOnItemClickListener(BaseListItemClickListener.create(this));

            loadList();
        }
    }
}
