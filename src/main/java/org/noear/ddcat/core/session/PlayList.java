package org.noear.ddcat.core.session;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.model.BookInfo;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ListItem;

/**
 * The entries of a play screen, with header rows first, and the entry being played.
 */
public class PlayList {
    public final List<ListItem> items = new ArrayList<>();
    /**
     * Url of the page the entries belong to.
     */
    public String owner;
    public String name;
    public String logo;
    public Chapter section;
    public int index;
    public int position;

    /**
     * Counts only rows added through addHeader, so rows added to items directly count as entries
     * in total().
     */
    private int headerCount;

    public PlayList() {
    }

    public PlayList(BookInfo book) {
        this.owner = book.url;
        this.name = book.name;
        this.logo = book.logo;
    }

    public PlayList(Chapter section) {
        this.owner = section.url;
        this.name = section.name;
        this.section = section;
    }

    /**
     * The entry at the index, as the caller's item type.
     */
    @SuppressWarnings("unchecked")
    public <T extends ListItem> T get(int index) {
        return (T) items.get(index);
    }

    public int size() {
        return items.size();
    }

    /**
     * The number of entries without the header rows.
     */
    public int total() {
        // For example, three headers and ten entries give size() 13 and total() 10.
        return items.size() - headerCount;
    }

    public void clear() {
        items.clear();
        // The header count is reset along with the rows, but position and index keep their values.
        headerCount = 0;
    }

    /**
     * Appends a header (subtitle) row.
     */
    public void addHeader(String text) {
        items.add(new ListItem(owner, text, 2, false));
        headerCount++;
    }

    /**
     * Makes the entry with this url the current one; an unknown url leaves the position as it is.
     */
    public void select(String url) {
        for (int i = 0; i < items.size(); i++) {
            // A null url never matches and leaves position unchanged. The first matching entry
            // wins.
            if (url != null && url.equals(items.get(i).url)) {
                position = i;
                return;
            }
        }
    }
}
