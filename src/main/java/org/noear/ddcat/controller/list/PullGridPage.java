/*
 * Shows books in a pull-to-refresh grid. onStart sizes the columns from the screen width. On the
 * first start only, it creates the item store, wires the refresh and click listeners, and calls
 * loadItems. loadItems binds the adapter to the store's list, fetching the list first through
 * StatsApi when the store is empty. The adapter and the click listener read the same
 * itemStore.items list.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.a_2;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.noear.ddcat.App;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.model.Book;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.BookHolder;

public class PullGridPage extends BaseFragment {

    PullableGridView gridView;
    VerticalPullToRefreshLayout refreshLayout;

    PagedList<Book> itemStore;
    GenericListAdapter<Book> adapter = new GenericListAdapter<>(()->new BookHolder(host));

    void loadItems() {
        // Items already held, for example after the view is recreated, are rebound without a new
        // request.
        if (itemStore.items.size() > 0) {
            adapter.items = itemStore.items;
            gridView.setAdapter(adapter);
        } else {
            DialogUtils.showLoading(host);

            StatsApi.fetchMinListAlt(itemStore, result -> {
                // Only result 1 binds the list and any other result leaves the grid without an
                // adapter. The loading dialog is hidden in both cases.
                if (result == 1) {
                    adapter.items = itemStore.items;
                    gridView.setAdapter(adapter);
                }
                DialogUtils.hideLoading(host);
            });
        }
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(gridView, true, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        gridView.a = false;

        int widthPixels = App.getDisplayMetrics().widthPixels;
        // Integer division gives one column per full 320 dp. If dp2px(320) is 960, a 1080-pixel
        // width gives 1 and a 2000-pixel width gives 2.
        int columnNum = widthPixels / ViewUtils.dp2px(320);
        // A screen narrower than 320 dp divides to 0, so it is raised to 1 to keep at least one
        // column.
        if(columnNum<=0){
            columnNum =1;
        }

        gridView.setNumColumns(columnNum);


        // A null store marks the first start, so setup and the initial fetch run once per page
        // instance and later starts only resize the columns.
        if (itemStore == null) {
            //init local data
            itemStore = new PagedList<>();

            refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
            refreshLayout.setStrings(a_2.a);
            refreshLayout.setOnRefreshListener(new PullRefreshListener3(this));
            gridView.setOnItemClickListener(ItemClickListener.create(this));

            loadItems();
        }
    }
}
