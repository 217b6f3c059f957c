/*
 * Holds a book's URL and display fields and binds it lazily to a row of the books table. The first
 * getId or getKey call derives the key from the URL, inserts the row if absent and reads back its
 * id. The source resolved from a sited book is cached on first use.
 */
package org.noear.ddcat.dao.database;

import me.utils.text.KeyUtil;

import org.noear.ddcat.model.BaseEntity;
import org.noear.ddcat.dao.sited.BookSource;

public class Book extends BaseEntity {
    public String name;
    public String logo;
    public String author = "";
    public BookSource site;

    //寄存key，这样可以缓存id
    private String key;

    //对应于数据库
    private int id = 0;
    public String url;

    public Book(){

    }

    public Book(String url) {
        if (url != null) {
            // Backslashes are removed before the URL is stored, so they never reach the derived
            // key. A null URL becomes an empty string.
            this.url = url.replace("\\", "");
        } else {
            this.url = "";
        }
    }

    private void ensureStored() {
        // Runs while id is 0. If the lookup finds no row, getBookId returns 0, so the next call
        // repeats the insert and lookup.
        if ((id == 0) && (url != null)) {
            key = KeyUtil.makeKey(url);
            BookDao.insertBookIfAbsent("", key, url);
            id = BookDao.getBookId(key);
        }
    }

    public final int getId() {
        ensureStored();
        return id;
    }

    private BookSource cachedSite;
    /**
     * The first site passed is cached; later calls with a different source still get the
     * first result.
     */
    public final BookSource getSite(org.noear.ddcat.dao.sited.Book book) {
        if(cachedSite==null){
            cachedSite= book.getBookSource(url);
        }
        return cachedSite;
    }

    public final int getChapterCount(org.noear.ddcat.dao.sited.Book book){
        // Returns the type value of the cached source.
        return getSite(book).getType();
    }

    public final String getKey() {
        ensureStored();
        return key;
    }

    public final String getSiteUrl(org.noear.ddcat.dao.sited.Book book) {
        // With no sited book, the stored URL is returned unchanged and no source is resolved or
        // cached.
        if (book == null) {
            return url;
        } else {
            return getSite(book).buildUrl(url);
        }
    }
}
