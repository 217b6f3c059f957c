/*
 * Shows one result group in a GridView and opens the tapped result. initView sizes the columns,
 * creates the adapter and gives it the same list held in items, and setItems swaps both together.
 * Clicks reach openItem through GridItemClickListener2, which reads items at the clicked position.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.App;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.BookModel;
import org.noear.ddcat.model.SearchItem;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.SearchResultAdapter;

/**
 * One result page of the search pager; index is the tab number 1–4, and tabView is the tab label that
 * paging restyles.
 */
public final class ResultGridView extends BaseScreen {
    public final int index;
    GenericListAdapter<SearchItem> adapter;
    public GridView gridView;

    List<SearchItem> items;

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.activity_search_grid);

        gridView = (GridView) findViewById(R.id.search_list_grid);

        //初始化gridview
        int width = App.getDisplayMetrics().widthPixels;
        // One column per dp2px(320) pixels of display width, never fewer than 1: if that is 960 on
        // a 1080-pixel screen, 1080 / 960 gives 1 column, and on a 2000-pixel screen 2.
        int count = width / ViewUtils.dp2px(320);
        if (count <= 0) {
            count = 1;
        }

        gridView.setNumColumns(count);

        adapter = new GenericListAdapter<>(() -> new SearchResultAdapter(fragment.getActivity()));
        items = new ArrayList<>();
        // items and adapter.items must be the same list so that the clicked position indexes what
        // the grid shows.
        adapter.items = items;

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(GridItemClickListener2.create(this));
    }

    public void setItems(List<SearchItem> items) {
        this.items = items;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Columns come from the display width again, not from this view's new width w.
        int width = App.getDisplayMetrics().widthPixels;
        int count = width / ViewUtils.dp2px(320);
        if (count <= 0) {
            count = 1;
        }

        gridView.setNumColumns(count);
    }

    public ResultGridView(BaseFragment fragment, int index, View view) {
        super(fragment);

        this.index = index;
        this.tabView = view;
    }

    // 按源的引擎版本决定打开书还是直接打开章节
    static void openItem(ResultGridView grid, int position) {
        BookModel book = grid.items.get(position);
        Book source = SourceManager.findSource(book.url);
        // A URL for which no source is found opens with the URL itself.
        if (source == null) {
            Navigator.openItem(grid.fragment, book, book.url);
        } else if (source.engineVersion >= 26) {
            // From engine version 26, a result URL matching its node opens as a Section built from
            // the book's name and URL; any other URL opens the book with the source's findSource
            // result.
            if (source.findNode(book.url).isMatch(book.url)) {
                Navigator.openSection(grid.fragment, source, new Section(book.name, book.url));
            } else {
                Navigator.openItem(grid.fragment, book, source.findSource(book.url));
            }
        } else {
            Navigator.openItem(grid.fragment, book, source.findSource(book.url));
        }
    }
}
