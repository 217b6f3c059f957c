package org.noear.ddcat.model;

import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;

/**
 * One chapter (section) of a book: its title, url and position in the chapter list.
 */
public class Chapter {
    public String name;
    public String url;
    public int index;
    public int order;
    public int pageCount;
    public String hash;
    public int progress;
    public int progressMax;

    public String bookName;
    public String bookUrl;
    public String sourceKey;

    /**
     * The chapter's id: the hash of its url, as the download records keep it.
     */
    public int getId() {
        // A null url throws. Equal urls always give equal ids, but different urls can share an id.
        return url.hashCode();
    }

    /**
     * The site node that serves this chapter's url.
     */
    public BookSource getSource(Book book) {
        // The node is chosen by this chapter's url, falling back to the site's book node.
        return book.getSource(url);
    }

    public int titleHash() {
        return url.hashCode();
    }
}
