/*
 * Grid click handler for the profile's book list that opens the tapped book.
 */
package org.noear.ddcat.controller.list;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Book2;

final class GridItemClickListener2 implements AdapterView.OnItemClickListener {

    private final UserProfileFragment owner;

    private GridItemClickListener2(UserProfileFragment owner) {
        this.owner = owner;
    }

    public static AdapterView.OnItemClickListener create(UserProfileFragment owner) {
        return new GridItemClickListener2(owner);
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        // The position indexes userInfo because contentAdapter is bound to userInfo.items, so both
        // share one order; the book's own url is passed to Navigator.openItem.
        Book2 book = this.owner.userInfo.getItem(position);
        Navigator.openItem(this.owner, book, book.url);

    }
}
