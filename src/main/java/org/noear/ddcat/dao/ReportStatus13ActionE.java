/*
 * Sends status 13 with zero counts; ProgressCountCallback schedules it when a successful count
 * finds no pages.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import org.noear.ddcat.model.Chapter;

final class ReportStatus13ActionE implements Action {
    private final ReportSink sink;
    private final Chapter chapter;


    ReportStatus13ActionE(ReportSink reportSink, Chapter chapter) {
        this.sink = reportSink;
        this.chapter = chapter;
    }

    @Override
    public final void run() {
        sink.report(chapter, 13, 0, 0);

    }

}
