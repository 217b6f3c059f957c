package org.noear.ddcat.model;

import me.base.callback.EventData;

import org.noear.ddcat.dao.database.Book;

/**
 * A download-queue entry (one row of down_queue) with the progress shown for it in the list.
 */
public class ContextInfo {
    public int id;
    public int bid;
    public int bookId;
    public String source;
    public String sourceKey;
    public String bookUrl;
    public String bookName;
    public String chapterUrl;
    public String name;
    public String author;
    public String logo;
    public String note;
    public String info;
    public String size;
    public String url;
    public int urlHash;

    public int state;
    public int status;
    public int total;
    public int progress;
    public boolean isBook;
    public boolean local;

    /**
     * Section progress of a book download: done of total sections.
     */
    public EventData sections;
    public boolean sectioned;

    /**
     * The stored book this entry belongs to.
     */
    public Book getBook() {
        // Each call builds a new Book with this entry's url, name and logo. Changes to it do not
        // update this entry.
        Book book = new Book(bookUrl);
        book.name = bookName;
        book.logo = logo;
        return book;
    }
}
