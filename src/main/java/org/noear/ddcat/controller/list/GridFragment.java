/*
 * Shows a pull-to-refresh grid of books fetched through StatsApi into a PagedList. A tap opens the
 * book through GridItemClickListener, and pulls are handled by PullRefreshListener. The column
 * count is recomputed from the display width on every onStart. The list, the refresh wiring and
 * the first load happen only on the first start. gridView and refreshLayout are read but not
 * assigned here, so they must be set before onStart.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import org.noear.ddcat.App;
import org.noear.ddcat.model.Book;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.widget.item.BookHolder;

public class GridFragment extends BaseFragment {
    @SuppressWarnings("deprecation") PullableGridView gridView;
    VerticalPullToRefreshLayout refreshLayout;

    /**
     * Null until the first onStart. Once loaded, its items list is shared with gridAdapter, so a
     * click position indexes the same list the grid shows.
     */
    PagedList<Book> listData;
    GenericListAdapter<Book> gridAdapter = new GenericListAdapter<>(()->new BookHolder(host));

    @Override public final void loadData() {
        ViewUtils.fitStatusBar(gridView, true, false);
    }

    @Override public void onStart() {
        super.onStart();

        gridView.a = false;

        // one column per 320dp of screen width, at least one
        int cols = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320);
        if(cols <= 0) cols = 1;
        gridView.setNumColumns(cols);

        if (listData == null) {
            listData = new PagedList<>();

            refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
            refreshLayout.setStrings(com.jingchen.pulltorefresh.a_2.a);
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

            gridView.setOnItemClickListener(GridItemClickListener.create(this));

            loadGrid();
        }
    }

    void loadGrid() {
        // Items already held are bound at once. Otherwise the grid has no adapter until
        // fetchMinList reports 1, and the loading dialog is hidden whatever the result.
        if (listData.items.size() > 0) {
            gridAdapter.items = listData.items;
            gridView.setAdapter(gridAdapter);
        } else {
            DialogUtils.showLoading(host);

            StatsApi.fetchMinList(listData, (r) -> {
                if (r == 1) {
                    gridAdapter.items = listData.items;
                    gridView.setAdapter(gridAdapter);
                }

                DialogUtils.hideLoading(host);
            });
        }
    }
}
