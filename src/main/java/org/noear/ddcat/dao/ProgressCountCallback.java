/*
 * Handles a page-count result for a chapter. On success it stores the page count as the shared
 * total and starts the page task, and it reports status 13 when there are no pages.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import org.noear.common.IntCallback;
import org.noear.ddcat.bookload.PageList;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.utils.DelayedExecutor;

final class ProgressCountCallback implements IntCallback {
    private final EventData state;
    private final PageList pages;
    private final ReportSink sink;
    private final Chapter chapter;


    ProgressCountCallback(EventData data, PageList pageList, ReportSink reportSink, Chapter chapter) {
        this.state = data;
        this.pages = pageList;
        this.sink = reportSink;
        this.chapter = chapter;
    }

    @Override
    public final void onResult(Integer code) {
        EventData data = state;
        PageList pageList = pages;
        ReportSink reportSink = sink;
        Chapter ch = chapter;

        if (code.intValue() == 1) {
            data.total = pageList.getItemCount();

            if (data.total == 0) {
                DelayedExecutor.schedule(10, new ReportStatus13ActionE(reportSink, ch));
            } else {
                data.task.run();
            }
        }

        // This check runs whatever the code was. A non-1 code with total still 0 reports 13 here,
        // and code 1 with no pages schedules this report in addition to the one above.
        if (data.total == 0) {
            DelayedExecutor.schedule(10, new ReportStatus13ActionF(reportSink, ch));
        }
    }
}
