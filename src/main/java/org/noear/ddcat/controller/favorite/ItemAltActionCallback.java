/*
 * Bridges an IntCallback to GridFragment.onItemAltAction. When a result arrives it hands over the
 * stored owner, loader and context.
 */
package org.noear.ddcat.controller.favorite;

import org.noear.common.IntCallback;
import org.noear.ddcat.bookload.SiteSectionsLoader;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.ContextInfo;

final class ItemAltActionCallback implements IntCallback {
    private final GridFragment owner;
    private final Book book;
    private final SiteSectionsLoader loader;
    private final ContextInfo context;

    ItemAltActionCallback(GridFragment owner, Book book, SiteSectionsLoader loader, ContextInfo context) {
        this.owner = owner;
        this.book = book;
        this.loader = loader;
        this.context = context;
    }

    /**
     * The integer result is ignored, so every value leads to the same call.
     */
    @Override
    public final void onResult(Integer result) {
        GridFragment.onItemAltAction(this.owner, this.loader, this.context);
    }
}
