package org.noear.ddcat.dao;

import android.text.TextUtils;

import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.util.DelayedExecutor;

/**
 * Moves forward by one chapter per run. The caller's state holds the position, and onComplete is
 * called for chapters that need no load.
 */
final class ChapterStepTask implements me.util.func.Runnable {
    private final me.util.func.EventData state;
    private final org.noear.ddcat.bookload.ChapterList chapterList;
    private final ConditionCheck checker;
    private final org.noear.ddcat.model.ContextInfo source;
    private final SectionCallback callback;
    private final org.noear.ddcat.dao.sited.Book book;

    ChapterStepTask(me.util.func.EventData state, org.noear.ddcat.bookload.ChapterList chapterList, ConditionCheck checker, org.noear.ddcat.model.ContextInfo source, SectionCallback callback, org.noear.ddcat.dao.sited.Book book) {
        this.state = state;
        this.chapterList = chapterList;
        this.checker = checker;
        this.source = source;
        this.callback = callback;
        this.book = book;
    }

    @Override
    public final void run() {
        me.util.func.EventData state = this.state;
        org.noear.ddcat.bookload.ChapterList chapterList = this.chapterList;
        final ConditionCheck checker = this.checker;
        final org.noear.ddcat.model.ContextInfo source = this.source;
        final SectionCallback callback = this.callback;
        final org.noear.ddcat.dao.sited.Book book = this.book;
        if (state.index != state.total) {
            org.noear.ddcat.model.Chapter section = chapterList.itemAt(state.index);
            if (section != null) {
                // This returns before the increment, so a later run starts on the same chapter
                // again.
                if (checker.test(source)) {
                    DelayedExecutor.runDelayed(10, new RetryTask(callback, state, section));
                    return;
                }
                // The index moves forward before the load starts, so a chapter with a load in
                // progress is not picked again.
                state.index++;
                if (TextUtils.isEmpty(section.url)) {
                    state.onComplete.run();
                } else if (DownloadDao.isDowned(chapterList.dataSource, section.url) || section.resolveNode(book).size() > 2) {
                    if (callback != null) {
                        DelayedExecutor.runDelayed(10, new DelayedAction(callback, state, section));
                    }
                    state.onComplete.run();
                } else {
                    // onComplete is not called here; the load outcome goes through EventListener.
                    Dispatcher.startLoad(book, source, section, new EventListener(callback, state), checker);
                }
            }
        }
    }
}
