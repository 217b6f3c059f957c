/*
 * Counts the page results for one chapter in a shared EventData and schedules reports to the sink.
 * The chapter is marked downloaded only when every page has succeeded.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import me.util.func.Listener3;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.utils.DelayedExecutor;

final class DownloadProgressListener implements Listener3 {
    private final EventData state;
    private final ReportSink sink;
    private final Chapter chapter;
    private final ContextInfo info;


    DownloadProgressListener(EventData data, ReportSink reportSink, Chapter chapter, ContextInfo ref) {
        this.state = data;
        this.sink = reportSink;
        this.chapter = chapter;
        this.info = ref;
    }

    @Override
    public final void onLoaded(Object obj1, Object obj2, Object obj3) {
        EventData data = state;
        ReportSink reportSink = sink;
        Chapter ch = chapter;
        ContextInfo ctx = info;

        // A result of -2 counts one failure and schedules a status 13 report.
        if (((Integer) obj1).intValue() == -2) {
            data.failed++;
            DelayedExecutor.schedule(10, new ReportStatus13Action(reportSink, ch));
        } else if (data.failed <= 0) {
            data.done++;

            // The last success, e.g. done reaching 3 of 3, marks the chapter and reports status 2;
            // earlier successes report status 1. A null sink skips only the reports.
            if (data.total == data.done) {
                DownloadDao.markDowned(ctx.bid, ch.url);

                if (reportSink != null) {
                    DelayedExecutor.schedule(10, new ReportResultTwoAction(reportSink, ch, data));
                }
            } else if (reportSink != null) {
                DelayedExecutor.schedule(10, new ReportResultOneAction(reportSink, ch, data));
            }
        }
    }
}
