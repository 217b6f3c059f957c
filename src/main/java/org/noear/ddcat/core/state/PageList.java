package org.noear.ddcat.core.state;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.BookInfo;
import org.noear.ddcat.model.ListItem;

/**
 * The rows an addin loads for one book page.
 */
public class PageList {
    public final Addin addin;
    public final BookInfo book;
    public final String url;
    public final List<ListItem> items = new ArrayList<>();

    public PageList(Addin addin, BookInfo book) {
        this.addin = addin;
        this.book = book;
        // Copied once at construction. A later reassignment of book.url does not reach this field.
        this.url = book.url;
    }

    /**
     * The row at the index, or null outside the list.
     */
    public ListItem itemAt(int index) {
        // Bounds are checked here, so callers get null instead of an exception.
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public void reset() {
        items.clear();
    }
}
