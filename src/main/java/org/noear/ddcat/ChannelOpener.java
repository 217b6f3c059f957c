package org.noear.ddcat;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.database.Book;

public final class ChannelOpener {
    /**
     * Opens a stored book (a history or favourite entry) on the book page of the site that serves
     * url; when no installed site serves it, a tip is shown instead.
     */
    public static void open(BaseFragment fragment, Book book, String url) {
        // The site is found by url alone. openItem then opens book.url, and the book source only
        // supplies the type.
        org.noear.ddcat.dao.sited.Book site = SourceManager.findSource(url);
        if (site != null) {
            Navigator.openItem(fragment, book, site.getBookSource(url));
        } else {
            DialogUtils.showToast(R.string.source_error_tip2);
        }
    }
}
