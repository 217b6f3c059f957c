/*
 * Opens the tapped book by looking up the grid position in the fragment's listData, the same list
 * the grid adapter shows.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Book2;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final GridFragment owner;

    private GridItemClickListener(GridFragment owner) {
        this.owner = owner;
    }

    public static AdapterView.OnItemClickListener create(GridFragment owner) {
        return new GridItemClickListener(owner);
    }

    @Override public final void onItemClick(AdapterView view, View item, int i, long l) {
        // i indexes listData.items directly, so it holds only while gridAdapter.items is that same
        // list.
        Book2 book = owner.listData.items.get(i);
        Navigator.openItem(owner, book, book.url);
    }
}
