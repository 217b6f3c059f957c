/*
 * Finishes a chapter that is loaded in a single step, based on its title loader's result. A
 * success with items marks the chapter downloaded and reports completion; any other outcome
 * reports 13.
 */
package org.noear.ddcat.dao;

import org.noear.common.IntCallback;
import org.noear.ddcat.bookload.ChapterTitleLoader;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.utils.DelayedExecutor;

final class ProgressStepCallback implements IntCallback {
    private final ChapterTitleLoader result;
    private final ReportSink sink;
    private final Chapter chapter;
    private final ContextInfo info;


    ProgressStepCallback(ChapterTitleLoader c_item, ReportSink reportSink, Chapter chapter, ContextInfo c_s) {
        this.result = c_item;
        this.sink = reportSink;
        this.chapter = chapter;
        this.info = c_s;
    }

    @Override
    public final void onResult(Integer code) {
        ChapterTitleLoader loader = result;
        ReportSink reportSink = sink;
        Chapter ch = chapter;
        ContextInfo ctx = info;

        if (code.intValue() == 1) {
            // Code 1 with zero items is treated as a failure, and the chapter is not marked.
            if (loader.getItemCount() == 0) {
                DelayedExecutor.schedule(10, new ReportStatus13ActionC(reportSink, ch));
            } else {
                // The chapter is marked before the report is scheduled, so the sink sees it
                // already recorded; ReportResultMixedAction then sends 2 with total and done both
                // 1.
                DownloadDao.markDowned(ctx.bid, ch.url);
                DelayedExecutor.schedule(10, new ReportResultMixedAction(reportSink, ch));
            }
        } else {
            DelayedExecutor.schedule(10, new ReportStatus13ActionD(reportSink, ch));
        }
    }
}
