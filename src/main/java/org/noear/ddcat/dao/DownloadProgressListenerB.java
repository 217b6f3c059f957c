/*
 * Works like DownloadProgressListener but keeps no failure count. Each result other than -2
 * advances done, may mark the chapter downloaded, and schedules DownloadFailActionB to rerun the
 * shared task.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import me.util.func.Listener3;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.utils.DelayedExecutor;

final class DownloadProgressListenerB implements Listener3 {
    private final ReportSink sink;
    private final Chapter chapter;
    private final EventData state;
    private final ContextInfo info;


    DownloadProgressListenerB(ReportSink reportSink, Chapter chapter, EventData data, ContextInfo ref) {
        this.sink = reportSink;
        this.chapter = chapter;
        this.state = data;
        this.info = ref;
    }

    @Override
    public final void onLoaded(Object obj1, Object obj2, Object obj3) {
        ReportSink reportSink = sink;
        Chapter ch = chapter;
        EventData data = state;
        ContextInfo ctx = info;

        // A -2 result only reports status 13 and does not reschedule the task, so the walk does
        // not continue from this point.
        if (((Integer) obj1).intValue() == -2) {
            DelayedExecutor.schedule(10, new ReportStatus13ActionB(reportSink, ch));
        } else {
            data.done++;

            // done equal to total, e.g. 3 of 3, marks the chapter downloaded and reports status 2.
            if (data.total == data.done) {
                DownloadDao.markDowned(ctx.bid, ch.url);

                if (reportSink != null) {
                    DelayedExecutor.schedule(10, new ReportResultTwoActionB(reportSink, ch, data));
                }
            } else if (reportSink != null) {
                DelayedExecutor.schedule(10, new ReportResultOneActionB(reportSink, ch, data));
            }

            // Scheduled after every success, including the one that completed the chapter.
            DelayedExecutor.schedule(10, new DownloadFailActionB(data));
        }
    }
}
