/*
 * Opens the entry tapped in the category grid. The row id indexes the host's chapterData.sources.
 * The book's version and source then decide how it opens: as a section inside the book, or as a
 * standalone item at a URL the book resolves.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.model.Section;

final class CategoryGridItemClickListener implements AdapterView.OnItemClickListener {

    private final CategoryGridPage page;

    private CategoryGridItemClickListener(CategoryGridPage page) {
        this.page = page;
    }

    public static AdapterView.OnItemClickListener create(CategoryGridPage page) {
        return new CategoryGridItemClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row whose adapter id is negative opens nothing; the id, not the position, is the list
        // index used below.
        if ((int) id < 0) {
            return;
        }
        Book2 item = page.host.chapterData.sources.get((int) id);

        // Below version 22 every entry goes to openItem; from 22 on, a URL that the book's source
        // supports opens as a Section instead.
        if (page.host.book.version >= 22) {
            if (page.host.book.sourceFor(item.url).supports(item.url)) {
                Navigator.openSection(page.host, page.host.book, new Section(item.name, item.url));
            } else {
                Navigator.openItem(page.host, item, page.host.book.resolveUrl(item.url));
            }
        } else {
            Navigator.openItem(page.host, item, page.host.book.resolveUrl(item.url));
        }
    }
}
