/*
 * Handles one page of a section per run, using the shared EventData's done as the page index. The
 * check takes priority over the Wi-Fi-only rule, and a blocked run schedules one status report
 * instead of fetching.
 */
package org.noear.ddcat.dao;

import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.NetworkUtils;

/**
 * Handles one page of a section: it reports a stop or a Wi-Fi block, or starts the download of the
 * page at state.done.
 */
final class SectionOpenTask implements me.base.callback.Action {
    private final me.base.callback.EventData state;
    private final ConditionCheck checker;
    private final org.noear.ddcat.model.ContextInfo source;
    private final ReportSink callback;
    private final org.noear.ddcat.model.Chapter section;
    private final org.noear.ddcat.bookload.PageList sectionList;
    private final org.noear.ddcat.dao.sited.Book loader;

    SectionOpenTask(me.base.callback.EventData state, ConditionCheck checker, org.noear.ddcat.model.ContextInfo source, ReportSink callback, org.noear.ddcat.model.Chapter section, org.noear.ddcat.bookload.PageList sectionList, org.noear.ddcat.dao.sited.Book loader) {
        this.state = state;
        this.checker = checker;
        this.source = source;
        this.callback = callback;
        this.section = section;
        this.sectionList = sectionList;
        this.loader = loader;
    }

    @Override
    public final void run() {
        me.base.callback.EventData state = this.state;
        final ConditionCheck checker = this.checker;
        final org.noear.ddcat.model.ContextInfo source = this.source;
        final ReportSink callback = this.callback;
        final org.noear.ddcat.model.Chapter section = this.section;
        final org.noear.ddcat.bookload.PageList sectionList = this.sectionList;
        final org.noear.ddcat.dao.sited.Book loader = this.loader;
        // Once done equals total, a run does nothing and reports nothing.
        if (state.done != state.total) {
            // Checked on every run, so a stop that takes effect mid-section is reported at the
            // next page. For example, with done 5 of 12, page 5 is then not fetched.
            if (checker.test(source)) {
                DelayedExecutor.schedule(10, new ReportStatus12ActionB(callback, section));
            } else if (WifiSettings.isWifiOnlyDown() && !NetworkUtils.isWifi()) {
                DelayedExecutor.schedule(10, new ReportStatus11ActionB(callback, section));
            } else {
                // This task reads done but never advances it, so the page index moves only when
                // something else changes state.done.
                org.noear.ddcat.model.PageItem ref = sectionList.pageAt(state.done);
                // A null page is skipped without any report.
                if (ref != null) {
                    CoverLoader.downloadSectionImage(loader.getSourceByUrl(section.url), ref, new DownloadProgressListenerB(callback, section, state, source));
                }
            }
        }
    }
}
