/*
 * Category tab of a book detail screen. initView inflates the grid, picks an item holder from the
 * book's category layout style and attaches the column and click listeners. updateAdapter later
 * binds the host's chapterData.sources, so it needs initView to have run first; the click listener
 * indexes the same list.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.CategoryListAdapter;
import org.noear.ddcat.widget.item.CoverCardHolder;
import org.noear.ddcat.widget.item.TitleDetailHolder;

public final class CategoryGridPage extends BaseScreen {
    /**
     * Set in initView from the fragment given to the constructor; both listeners reach book and
     * chapterData through it.
     */
    BookDetailBaseFragment host;

    protected GridView gridView;
    GenericListAdapter<Book2> adapter;

    public CategoryGridPage(BookDetailBaseFragment fragment, View view){
        super(fragment);
        this.tabView = view;
    }

    public final void updateAdapter() {
        // A hidden category layout leaves the grid without any adapter, so the tab shows nothing.
        if (host.book.categoryLayout.hidden) {
            return;
        }
        adapter.items = host.chapterData.sources;
        gridView.setAdapter(adapter);
    }

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.page_siteindex_4category);
        host = (BookDetailBaseFragment) fragment;
        gridView = (GridView) findViewById(R.id.mainlist);

        addOnLayoutChangeListener(CategoryGridLayoutListener.create(this));

        // Style "2" gives cover cards and "1" the category list holder; any other value, null
        // included, gives the title-detail holder.
        if ("2".equals(host.book.categoryLayout.style)) {
            adapter = new GenericListAdapter<>(() -> new CoverCardHolder(context, host.book));
        } else if ("1".equals(host.book.categoryLayout.style)) {
            adapter = new GenericListAdapter<>(() -> new CategoryListAdapter(context, host.book));
        } else { //默认
            adapter = new GenericListAdapter<>(() -> new TitleDetailHolder(context));
        }

        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
        gridView.setOnItemClickListener(CategoryGridItemClickListener.create(this));
    }
}
