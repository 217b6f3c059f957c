/*
 * Sends status 11 for the chapter with total and done both 0, so the sink gets the code without
 * any progress counts.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import org.noear.ddcat.model.Chapter;

final class ReportStatus11Action implements Action {
    private final ReportSink sink;
    private final Chapter chapter;


    ReportStatus11Action(ReportSink reportSink, Chapter chapter) {
        this.sink = reportSink;
        this.chapter = chapter;
    }

    @Override
    public final void run() {
        sink.report(chapter, 11, 0, 0);

    }

}
