/*
 * Sends status 2 once every page is done, with total and done read from the shared EventData at
 * run time. DownloadProgressListener schedules it after marking the chapter downloaded.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import me.base.callback.EventData;
import org.noear.ddcat.model.Chapter;

final class ReportResultTwoAction implements Action {
    private final ReportSink sink;
    private final Chapter chapter;
    private final EventData state;


    ReportResultTwoAction(ReportSink reportSink, Chapter chapter, EventData data) {
        this.sink = reportSink;
        this.chapter = chapter;
        this.state = data;
    }

    @Override
    public final void run() {
        sink.report(chapter, 2, state.total, state.done);

    }

}
