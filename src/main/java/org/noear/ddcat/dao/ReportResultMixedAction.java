/*
 * Sends status 2 for the chapter with total and done fixed at 1; ProgressStepCallback uses it
 * after a single-step chapter completes.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import org.noear.ddcat.model.Chapter;

final class ReportResultMixedAction implements Action {
    private final ReportSink sink;
    private final Chapter chapter;


    ReportResultMixedAction(ReportSink reportSink, Chapter chapter) {
        this.sink = reportSink;
        this.chapter = chapter;
    }

    @Override
    public final void run() {
        sink.report(chapter, 2, 1, 1);

    }

}
