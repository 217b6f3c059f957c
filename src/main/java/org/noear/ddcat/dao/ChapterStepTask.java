/*
 * Walks a chapter list one entry per run for a batch download, using the shared EventData as the
 * cursor. Each run does one of four things. If the check passes, it schedules a RetryTask report.
 * If the entry has no URL, it skips it. If the chapter is already present, it reports it and
 * continues through state.task. Otherwise it starts a real load whose outcome arrives at an
 * EventListener.
 */
package org.noear.ddcat.dao;

import android.text.TextUtils;

import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.utils.DelayedExecutor;

/**
 * Moves forward by one chapter per run. The caller's state holds the position, and state.task is
 * called for chapters that need no load.
 */
final class ChapterStepTask implements me.base.callback.Action {
    private final me.base.callback.EventData state;
    private final org.noear.ddcat.bookload.ChapterList chapterList;
    private final ConditionCheck checker;
    private final org.noear.ddcat.model.ContextInfo source;
    private final SectionCallback callback;
    private final org.noear.ddcat.dao.sited.Book book;

    ChapterStepTask(me.base.callback.EventData state, org.noear.ddcat.bookload.ChapterList chapterList, ConditionCheck checker, org.noear.ddcat.model.ContextInfo source, SectionCallback callback, org.noear.ddcat.dao.sited.Book book) {
        this.state = state;
        this.chapterList = chapterList;
        this.checker = checker;
        this.source = source;
        this.callback = callback;
        this.book = book;
    }

    @Override
    public final void run() {
        me.base.callback.EventData state = this.state;
        org.noear.ddcat.bookload.ChapterList chapterList = this.chapterList;
        final ConditionCheck checker = this.checker;
        final org.noear.ddcat.model.ContextInfo source = this.source;
        final SectionCallback callback = this.callback;
        final org.noear.ddcat.dao.sited.Book book = this.book;
        // Once done reaches total the run does nothing, which ends the walk.
        if (state.done != state.total) {
            org.noear.ddcat.model.Chapter section = chapterList.itemAt(state.done);
            // A null entry leaves done as it is and calls neither the callback nor state.task.
            if (section != null) {
                // The check runs before done is advanced, so the current chapter is not counted as
                // handled and no further step is triggered here.
                if (checker.test(source)) {
                    DelayedExecutor.schedule(10, new RetryTask(callback, state, section));
                    return;
                }
                // Advanced before any branch, so the next run reads the following chapter. For
                // example, with done 3 of 10, chapter 3 is handled here and done becomes 4.
                state.done++;
                if (TextUtils.isEmpty(section.url)) {
                    state.task.run();
                } else if (DownloadDao.isDowned(chapterList.dataSource, section.url) || section.getSource(book).getType() > 2) {
                    if (callback != null) {
                        DelayedExecutor.schedule(10, new DelayedAction(callback, state, section));
                    }
                    state.task.run();
                } else {
                    // state.task is not called here; the load outcome goes through EventListener.
                    Dispatcher.startLoad(book, source, section, new EventListener(callback, state), checker);
                }
            }
        }
    }
}
