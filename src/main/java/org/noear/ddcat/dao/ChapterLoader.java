package org.noear.ddcat.dao;

import me.base.callback.Action;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.BookModel;

public final class ChapterLoader {
    /**
     * Loads the book's chapter list again from the site, bypassing the cache. A successful load
     * replaces the book's chapters; done runs whatever the result.
     */
    public static void reload(Book site, BookModel book, Action done) {
        ChapterList chapters = new ChapterList(site, book);
        site.load(chapters, true, book.url, site.getBookSource(book.url), code -> {
            // Only code 1 replaces the chapters; any other code keeps the old list. done runs in
            // either case.
            if (code == 1) {
                book.chapters = chapters.chapters;
            }
            done.run();
        });
    }
}
