package org.noear.ddcat.core.content;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.model.BookInfo;
import org.noear.ddcat.model.PlayItem;

/**
 * The pages loaded for one book, the page shown, and the audio that goes with them.
 */
public class BookContent {
    public final BookInfo book;
    public final List<PlayItem> items = new ArrayList<>();
    public int position;
    public String audioUrl;

    public BookContent(BookInfo book) {
        this.book = book;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
     */
    public PlayItem get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    /**
     * Empties the pages but leaves position and audioUrl as they were.
     */
    public void clear() {
        items.clear();
    }
}
