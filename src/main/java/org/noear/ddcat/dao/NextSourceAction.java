/*
 * Walks a ChapterList one chapter per run, using the shared EventData's done as the index and
 * total as the end, and runs next once the walk is finished.
 */
package org.noear.ddcat.dao;

import android.text.TextUtils;

import me.base.callback.Action;
import me.base.callback.EventData;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Chapter;

final class NextSourceAction implements Action {
    private final EventData state;
    private final Action next;
    private final ChapterList sourceList;
    private final Book source;


    NextSourceAction(EventData data, Action next, ChapterList list, Book book) {
        this.state = data;
        this.next = next;
        this.sourceList = list;
        this.source = book;
    }

    @Override
    public final void run() {
        EventData data = state;
        Action action = next;
        ChapterList list = sourceList;
        Book book = source;

        // When done reaches total, the follow-on action runs and no chapter is read.
        if (data.done == data.total) {
            action.run();
            return;
        }

        Chapter ch = list.itemAt(data.done);
        // A null chapter leaves done unchanged and starts nothing further, so the walk stops at
        // that index.
        if (ch != null) {
            // done is advanced before the hand-off, so the rerun task reads the following index.
            data.done++;
            // Only chapters with a url already marked downloaded are handed on; others skip
            // straight to the failure handler, which advances the walk.
            if (TextUtils.isEmpty(ch.url) == false
                    && DownloadDao.isDowned(list.dataSource, ch.url)) {
                Dispatcher.handleResult(book, list.dataSource.getId(), ch, new FailCallbackB(data));
            } else {
                data.task.run();
            }
        }
    }

}
