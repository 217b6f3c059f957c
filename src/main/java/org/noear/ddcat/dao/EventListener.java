package org.noear.ddcat.dao;

/**
 * Passes a chapter's download reports on with the shared progress state. A finished chapter
 * (status 2) then moves the walk on to the next chapter through state.task.
 */
final class EventListener implements ReportSink {
    private final SectionCallback callback;
    private final me.base.callback.EventData state;

    EventListener(SectionCallback callback, me.base.callback.EventData state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void report(org.noear.ddcat.model.Chapter section, Integer status, Integer arg1, Integer arg2) {
        // A null callback only skips the report, and the walk still moves on.
        if (this.callback != null) {
            this.callback.onResult(this.state, section, status, arg1, arg2);
        }
        // status is an Integer, so a null status throws on unboxing here, after the callback has
        // already seen it.
        if (status == 2) {
            this.state.task.run();
        }
    }
}
