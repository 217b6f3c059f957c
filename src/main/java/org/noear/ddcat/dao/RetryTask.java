/*
 * Scheduled when the check fires during a chapter walk. It reports status 12 with zero arguments
 * for the chapter it holds and leaves the shared state untouched.
 */
package org.noear.ddcat.dao;

final class RetryTask implements me.base.callback.Action {
    private final SectionCallback callback;
    private final me.base.callback.EventData state;
    private final org.noear.ddcat.model.Chapter section;

    RetryTask(SectionCallback callback, me.base.callback.EventData state, org.noear.ddcat.model.Chapter section) {
        this.callback = callback;
        this.state = state;
        this.section = section;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.state, this.section, 12, 0, 0);
    }
}
