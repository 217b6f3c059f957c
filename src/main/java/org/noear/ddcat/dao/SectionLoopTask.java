/*
 * Starts downloads for all pages of a section in a single run and checks before each page whether
 * to stop. A true check schedules a status-12 report, and the Wi-Fi-only setting without Wi-Fi
 * schedules a status-11 report. Either one ends the loop, while pages already started keep going.
 * Each started page reports through a DownloadProgressListener that shares the EventData.
 */
package org.noear.ddcat.dao;

import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.NetworkUtils;

final class SectionLoopTask implements me.base.callback.Action {
    private final org.noear.ddcat.bookload.PageList sectionList;
    private final ConditionCheck checker;
    private final org.noear.ddcat.model.ContextInfo source;
    private final ReportSink callback;
    private final org.noear.ddcat.model.Chapter section;
    private final org.noear.ddcat.dao.sited.Book loader;
    private final me.base.callback.EventData state;

    SectionLoopTask(org.noear.ddcat.bookload.PageList sectionList, ConditionCheck checker, org.noear.ddcat.model.ContextInfo source, ReportSink callback, org.noear.ddcat.model.Chapter section, org.noear.ddcat.dao.sited.Book loader, me.base.callback.EventData state) {
        this.sectionList = sectionList;
        this.checker = checker;
        this.source = source;
        this.callback = callback;
        this.section = section;
        this.loader = loader;
        this.state = state;
    }

    @Override
    public final void run() {
        final org.noear.ddcat.bookload.PageList sectionList = this.sectionList;
        final ConditionCheck checker = this.checker;
        final org.noear.ddcat.model.ContextInfo source = this.source;
        final ReportSink callback = this.callback;
        final org.noear.ddcat.model.Chapter section = this.section;
        final org.noear.ddcat.dao.sited.Book loader = this.loader;
        final me.base.callback.EventData state = this.state;
        // An empty page list reports nothing at all.
        for (org.noear.ddcat.model.PageItem ref : sectionList.items) {
            if (checker.test(source)) {
                DelayedExecutor.schedule(10, new ReportStatus12Action(callback, section));
                return;
            } else if (WifiSettings.isWifiOnlyDown() && !NetworkUtils.isWifi()) {
                DelayedExecutor.schedule(10, new ReportStatus11Action(callback, section));
                return;
            } else {
                // downloadSectionImage returns at once, so every page is queued without waiting
                // for earlier ones, and the loader's FIFO order decides which starts first.
                CoverLoader.downloadSectionImage(loader.getSourceByUrl(section.url), ref, new DownloadProgressListener(state, callback, section, source));
            }
        }
    }
}
