package org.noear.ddcat.core.session;

import android.app.Activity;

import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;

/**
 * What a section screen plays: the book, its site, its chapters and the chapter shown.
 */
public class PlayContext {
    public Activity activity;
    public Book book;
    public org.noear.ddcat.dao.sited.Book source;
    public ChapterList chapters;
    public Chapter section;

    /**
     * The site node that serves the section shown.
     */
    public BookSource getConfig() {
        // source and section must both be set, or this throws NullPointerException.
        return source.getSource(section.url);
    }

    /**
     * Remembers the section with this url as the book's last one, at the list position reached.
     */
    public void savePosition(String url, int position) {
        // book must be set. The id comes from the book, not from the url.
        BookDao.updateLastChapter(book.getId(), url, position);
    }
}
