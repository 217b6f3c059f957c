/*
 * Opens a tapped search result. The row position indexes the page's searchModel.books, and the
 * result URL is matched to a source. Without a source, the item opens at its own target. With one,
 * books from version 26 open supported URLs as a Section, and everything else opens at the URL the
 * source resolves.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.SearchItem;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.sited.Book;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    private final SearchPage page;

    private SearchResultClickListener(SearchPage page) {
        this.page = page;
    }

    public static AdapterView.OnItemClickListener create(SearchPage page) {
        return new SearchResultClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Uses the position rather than the id the grid listeners use, with no check for negative
        // values.
        SearchItem item = page.searchModel.books.get(position);

        Book book = SourceManager.findSource(item.url);
        if (book == null) {
            Navigator.openItem(page, item, item.target);
        } else {
            // The version threshold here is 26, not the 22 used by the site grid listeners.
            if (book.version >= 26) {
                if (book.sourceFor(item.url).supports(item.url)) {
                    Navigator.openSection(page, book, new Section(item.name, item.url));
                } else {
                    Navigator.openItem(page, item, book.resolveUrl(item.url));
                }
            } else {
                Navigator.openItem(page, item, book.resolveUrl(item.url));
            }
        }
    }
}
