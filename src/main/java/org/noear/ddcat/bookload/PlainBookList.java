/*
 * Gathers search results into one list. Keyword matches and favourites go into a front block in
 * arrival order, and other results are appended after it. insertCount marks where the front block
 * ends, and favourites get a label either way.
 */
package org.noear.ddcat.bookload;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.SearchItem;

public final class PlainBookList extends BookListBase {
    public List<SearchItem> books;
    public int mode;
    public boolean favoritesOnly;
    
    public PlainBookList() {
        books = new ArrayList<>();
        mode = 1;
    }
    
    @Override
    public final void onMatch(SearchItem item) {
        item.favorite = BookDao.isLiked(item);
        
        // For example, after two front inserts the third goes in at index 2, ahead of every
        // appended non-match.
        books.add(insertCount, item);
        insertCount++;
        
        if (item.favorite) {
            item.label = "[已收藏]";
        }
    }
    
    @Override
    public final void onOther(SearchItem item) {
        item.favorite = BookDao.isLiked(item);
        
        if (item.favorite) {
            item.label = "[已收藏]";
            
            books.add(insertCount, item);
            insertCount++;
        } else {
            books.add(item);
        }
    }
    
    public final void clear() {
        books.clear();
        mode = 1;
        insertCount = 0;
    }
}
