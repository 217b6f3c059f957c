/*
 * Passes a stored book, chapter list and context to GridFragment.onItemAction when an IntCallback
 * reports a result. The integer result is ignored, so any value triggers the same action.
 */
package org.noear.ddcat.controller.favorite;

import org.noear.common.IntCallback;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.ContextInfo;

final class ItemActionCallback implements IntCallback {
    private final GridFragment owner;
    private final Book book;
    private final ChapterList dataLoader;
    private final ContextInfo context;

    /**
     * All four values are captured here and passed unchanged on every onResult call, so one
     * instance can fire more than once.
     */
    ItemActionCallback(GridFragment owner, Book book, ChapterList dataLoader, ContextInfo context) {
        this.owner = owner;
        this.book = book;
        this.dataLoader = dataLoader;
        this.context = context;
    }

    @Override
    public final void onResult(Integer result) {
        GridFragment.onItemAction(this.owner, this.book, this.dataLoader, this.context);
    }
}
