/*
 * Walks a list of downloaded items one per run, using the shared EventData's done as the index.
 * Each item is handed to Dispatcher with its book source, and next runs once done reaches total.
 */
package org.noear.ddcat.dao;

import java.util.List;

import me.base.callback.Action;
import me.base.callback.EventData;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.DownedItem;

public final class SourceListAction implements Action {
    private final EventData state;
    private final Action next;
    private final List list;


    public SourceListAction(EventData data, Action next, List list) {
        this.state = data;
        this.next = next;
        this.list = list;
    }

    @Override
    public final void run() {
        EventData data = state;
        Action action = next;
        List list = this.list;

        if (data.done == data.total) {
            action.run();
            return;
        }

        // total must not exceed the list size, because done indexes the list directly.
        DownedItem item = (DownedItem) list.get(data.done);
        String url = BookDao.getBookUrl(item.bookId);

        // An item with no stored book url, or with no matching source, is skipped by advancing
        // done and rerunning the task.
        if (url == null) {
            data.done++;
            data.task.run();
            return;
        }

        Book book = SourceManager.findSource(url);
        if (book == null) {
            data.done++;
            data.task.run();
            return;
        }

        Chapter ch = new Chapter();
        ch.url = item.url;
        ch.hash = item.hash;

        // done is advanced before dispatch, so FailCallbackA's rerun reads the next item.
        data.done++;

        Dispatcher.handleResult(book, item.bookId, ch, new FailCallbackA(data));
    }

}
