/*
 * Finishes one step of the tab update chain once a book's chapters have loaded. It marks the item
 * unread when more chapters exist than were recorded, moves it to the top and counts it. It then
 * hands control back to the chain through eventData.task.
 */
package org.noear.ddcat.collection.model;

import java.util.List;

import me.util.callback.Callback;
import me.base.callback.EventData;

import org.noear.common.IntCallback;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;

final class TabLoadCallback implements IntCallback {
    private final ChannelItem item;
    private final ChapterList chapters;
    private final List list;
    private final EventData eventData;
    private final Callback callback;

    TabLoadCallback(ChannelItem item, ChapterList chapters, List list, EventData eventData, Callback callback) {
        this.item = item;
        this.chapters = chapters;
        this.list = list;
        this.eventData = eventData;
        this.callback = callback;
    }

    @Override
    public final void onResult(Integer code) {
        ChannelItem item = this.item;
        ChapterList chapters = this.chapters;
        List list = this.list;
        EventData eventData = this.eventData;
        Callback callback = this.callback;

        // A negative sectionCount means unknown, so the stored count is fetched; for example, 12
        // loaded chapters against 10 stored marks the item unread.
        int count = chapters.size2();
        if (item.sectionCount < 0) {
            item.sectionCount = BookDao.getSectionCount(item.name);
        }
        item.unread = count > item.sectionCount;

        if (item.unread) {
            // move the item with new chapters to the top
            list.remove(item);
            list.add(0, item);

            eventData.loaded++;
            BookDao.updateLikeNew(item.name, 1);
        }
        // onResult runs after every item here, not only at the end of the chain.
        callback.onResult(eventData);
        eventData.task.run();
    }
}
