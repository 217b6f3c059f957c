/*
 * Walks a list of channel items one at a time. For read items of type 3 or lower whose name
 * matches an installed add-in, it reloads their chapters asynchronously to look for new ones. The
 * done and total counters in the shared eventData track progress, and groups caches the add-in
 * list across steps. callback receives eventData after every loaded item and once more at the end.
 */
package org.noear.ddcat.collection.model;

import java.util.List;

import me.util.callback.Callback;
import me.base.callback.EventData;
import me.base.callback.Action;

import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.model.ChannelItem;

/**
 * Checks one item per step and passes control on via eventData.task. The chain ends when done
 * reaches total.
 */
public final class TabLoadStep implements Action {
    private final TabGroups groups;
    private final EventData eventData;
    private final Callback callback;
    private final List items;

    public TabLoadStep(TabGroups groups, EventData eventData, Callback callback, List items) {
        this.groups = groups;
        this.eventData = eventData;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        TabGroups groups = this.groups;
        EventData eventData = this.eventData;
        Callback callback = this.callback;
        List items = this.items;

        // An empty list, with total 0, reports at once.
        if (eventData.done == eventData.total) {
            callback.onResult(eventData);
        } else {
            ChannelItem item = (ChannelItem) items.get(eventData.done);
            // The index is advanced before the async load, so the callback's task.run() moves on
            // to the next item.
            eventData.done++;

            // Items already unread, or of a type above 3, are skipped without a load.
            if (!item.unread && item.type <= 3) {
                String name = item.name;
                Addin addin = null;

                // The add-in list is loaded at the first checked item and reused by later steps.
                if (groups.sourceList == null) {
                    groups.sourceList = AddinStore.loadAll(true);
                }
                for (Addin tmp : groups.sourceList) {
                    if (tmp.matches(name)) {
                        addin = tmp;
                        break;
                    }
                }

                // Chapters load only when the add-in has a positive bookId or auto-update is on;
                // otherwise, or when no source is found, the step moves on at once.
                if (addin != null && (addin.bookId > 0 || ThemeManager.isAutoUpdate())) {
                    Book book = SourceManager.findSource(name);
                    if (book != null) {
                        BookSource bs = book.getBookSource(name);
                        ChapterList chapterList = new ChapterList(book, item);
                        book.loadChapters(chapterList,
                                true,
                                name,
                                bs,
                                new TabLoadCallback(item, chapterList, items, eventData, callback));
                        // Returning here leaves the next step to TabLoadCallback, so task.run()
                        // runs exactly once per item.
                        return;
                    }
                }
            }


            eventData.task.run();
        }
    }
}
