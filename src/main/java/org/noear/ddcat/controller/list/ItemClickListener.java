/*
 * Opens the book under a tapped grid cell. The click position indexes the page's item store, the
 * element is cast to Book2, and its url is passed to Navigator.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Book2;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final PullGridPage page;

    private ItemClickListener(PullGridPage page) {
        this.page = page;
    }
    public static AdapterView.OnItemClickListener create(PullGridPage page) {
        return new ItemClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int i, long l) {
        // Position i matches the list index because the adapter is handed this same
        // itemStore.items list.
        Book2 book = (Book2) page.itemStore.items.get(i);
        Navigator.openItem(page, book, book.url);
    }
}
