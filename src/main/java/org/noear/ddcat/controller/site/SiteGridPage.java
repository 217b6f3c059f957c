/*
 * Image tab of a book detail screen. initView inflates the grid and adds the listener that keeps
 * at least two columns. It then picks an item holder from the book's image layout style and
 * attaches the click listener. updateAdapter, which needs that adapter, binds the host's
 * chapterData.links unless the image layout is hidden.
 */
package org.noear.ddcat.controller.site;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.BlockTitleHolder;
import org.noear.ddcat.widget.item.PhotoGridHolder;
import org.noear.ddcat.widget.item.PhotoHolder;

public final class SiteGridPage extends BaseScreen {
    BookDetailBaseFragment host;
    protected GridView gridView;
    GenericListAdapter<ImageItem> adapter;

    public SiteGridPage(BookDetailBaseFragment fragment, View view){
        super(fragment);
        this.tabView = view;
    }

    public final void updateAdapter() {
        // A hidden image layout leaves the grid with no adapter.
        if (host.book.imageLayout.hidden) {
            return;
        }
        adapter.items = host.chapterData.links;
        gridView.setAdapter(adapter);
    }

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.page_siteindex_4grid);
        // The fragment passed to the constructor is cast back to its type. Holders and listeners
        // reach book and chapterData through host.
        host = (BookDetailBaseFragment) fragment;

        // gridView is assigned further down; the listener reads it only when a layout change
        // fires.
        addOnLayoutChangeListener(GridColumnsLayoutListener.create(this));

        // Style "2" gives photo grid holders and "0" block title holders; any other value, null
        // included, gives plain photo holders.
        if ("2".equals(host.book.imageLayout.style)) {
            adapter = new GenericListAdapter<>(() -> new PhotoGridHolder(context, host.book));
        } else if ("0".equals(host.book.imageLayout.style)) {
            adapter = new GenericListAdapter<>(() -> new BlockTitleHolder(context, host.book));
        } else {
            adapter = new GenericListAdapter<>(() -> new PhotoHolder(context, host.book));
        }


        gridView = (GridView) findViewById(R.id.mainlist);
        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
        gridView.setOnItemClickListener(GridItemClickListener.create(this));

    }
}
