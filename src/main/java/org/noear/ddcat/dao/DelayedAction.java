package org.noear.ddcat.dao;

/**
 * Reports a chapter that needs no download as finished (status 2, one of one).
 */
final class DelayedAction implements me.base.callback.Action {
    private final SectionCallback callback;
    private final me.base.callback.EventData state;
    private final org.noear.ddcat.model.Chapter section;

    DelayedAction(SectionCallback callback, me.base.callback.EventData state, org.noear.ddcat.model.Chapter section) {
        this.callback = callback;
        this.state = state;
        this.section = section;
    }

    @Override
    public final void run() {
        // callback must not be null, because unlike EventListener no null check is made.
        this.callback.onResult(this.state, this.section, 2, 1, 1);
    }
}
