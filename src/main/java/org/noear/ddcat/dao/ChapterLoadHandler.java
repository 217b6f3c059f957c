/*
 * Turns a status code and URL into a Book and reports it to a wrapped listener. On status 1 it
 * builds the Book through SourceManager, stores it with its temporary data via AddinStore, and
 * passes the result on. Any other status shows a parsing-failed tip and is passed on with no Book.
 */
package org.noear.ddcat.dao;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;

final class ChapterLoadHandler implements OnItemClickListener {
    private final boolean silent;
    private final OnItemClickListener listener;

    ChapterLoadHandler(boolean silent, OnItemClickListener listener) {
        this.silent = silent;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(Object arg1, Object arg2) {
        final boolean silent = this.silent;
        final OnItemClickListener listener = this.listener;

        // arg1 must be a non-null Integer because it is unboxed for the comparison below, and arg2
        // is read as the URL.
        Integer state = (Integer) arg1;
        String chapterUrl = (String) arg2;
        if (state == 1) {
            Book book = SourceManager.addSource(chapterUrl, null);
            if (book != null) {
                AddinStore.save(book, book.tempData, silent);
                // tempData is cleared once it has been saved, so the Book handed to the listener
                // no longer carries it.
                book.tempData = null;
                listener.onItemClick(state, book);
            } else {
                // The listener gets -3 when addSource returns null.
                listener.onItemClick(-3, null);
            }
        } else {
            DialogUtils.show(R.string.tip_parsing_failed);
            listener.onItemClick(state, null);
        }
    }
}
