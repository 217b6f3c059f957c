/*
 * Section tab of a book detail screen. initView inflates the grid, builds an adapter of section
 * header holders and attaches the click listener. updateAdapter later binds the host's
 * chapterData.items unless the book's section layout is hidden. Unlike the other grid tabs, it
 * never sets a column count in code.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.SectionHeaderHolder;

public final class SimpleGridPage extends BaseScreen {
    BookDetailBaseFragment host;
    protected GridView gridView;
    GenericListAdapter<Section> adapter;

    public SimpleGridPage(BookDetailBaseFragment fragment, View view){
        super(fragment);
        this.tabView = view;
    }

    /**
     * Needs initView first, since the adapter is created there; a hidden layout leaves the grid
     * with no adapter.
     */
    public final void updateAdapter() {
        if (host.book.sectionLayout.hidden) {
            return;
        }
        adapter.items = host.chapterData.items;
        gridView.setAdapter(adapter);
    }

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.page_siteindex_4simple);
        host = (BookDetailBaseFragment) fragment;

        // Every item uses the same holder type, whatever the book's layout style.
        adapter = new GenericListAdapter<>(() -> new SectionHeaderHolder(context));

        gridView = (GridView) findViewById(R.id.mainlist);
        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
        gridView.setOnItemClickListener(SimpleGridItemClickListener.create(this));


    }
}
