package org.noear.ddcat.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.utils.prefs.PrefStore;

import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.sited.BookSource;

/**
 * A book as a result or a detail page shows it: the stored book plus the site node it opens with,
 * its intro and its chapters.
 */
public class BookModel extends Book {
    public BookSource node;
    public String intro;
    public boolean isDownloading;
    public List<Chapter> chapters;
    public final List<SectionItem> cachedItems = new ArrayList<>();

    /**
     * The chapters in the order the user picked: ascending by index when "book_isSortUp" is set,
     * descending otherwise; null while none are loaded.
     */
    public List<Chapter> getChapters() {
        if (chapters == null) {
            return null;
        }

        // A sorted copy is returned, so the order of chapters itself is never changed.
        List<Chapter> list = new ArrayList<>(chapters);
        Collections.sort(list, (a, b) -> Integer.compare(a.index, b.index));
        // The default is descending: indices 3, 1, 2 come back as 3, 2, 1.
        if (PrefStore.getBoolean("book_isSortUp", false) == false) {
            Collections.reverse(list);
        }
        return list;
    }
}
