/*
 * Shows a bare ListView as the pane's view. On start it finds the installed site serving the
 * handed-over book, wraps the book in a SiteDetailLoader and asks the site to load its sections.
 * The callback hides the loading dialog and lists the loader's items as PlainContentHolder rows.
 * The loader field also marks that loading has begun.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.noear.ddcat.R;
import org.noear.ddcat.bookload.SiteDetailLoader;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.model.BookInfo;
import org.noear.ddcat.model.SectionItem;
import org.noear.ddcat.widget.item.PlainContentHolder;

/**
 * Book8Activity's pane: the content of the book handed over in Book8Activity.book (its text and
 * pictures), loaded from the book's site on the first start.
 */
public class ContentPane extends BaseFragment {
    ListView listView;
    SiteDetailLoader contentLoader;
    GenericListAdapter<SectionItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A loader that is already set means the load has started, so showing the pane again does
        // not reload. A failed site lookup leaves it null, so the next start tries again.
        if (contentLoader != null) {
            return;
        }

        BookInfo info = Book8Activity.book;
        org.noear.ddcat.dao.sited.Book site = SourceManager.findSource(info.url);
        // Without an installed site for the book there is nothing to load.
        if (site == null) {
            DialogUtils.showToast(R.string.hint_source_notsupport);
            return;
        }

        Book book = new Book(info.url);
        book.name = info.name;
        book.logo = info.logo;

        contentLoader = new SiteDetailLoader(site, book);
        adapter = new GenericListAdapter<>(() -> new PlainContentHolder(host));

        DialogUtils.showLoading(host);
        site.loadSections(contentLoader, false, book.url, site.getSource(book.url), code -> {
            DialogUtils.hideLoading(host);

            // The loader's items are read only here, after loadSections has filled them.
            adapter.items = contentLoader.items;
            listView.setAdapter(adapter);
        });
    }
}
