package org.noear.ddcat.dao;

import me.core.event.EventData;
import me.core.event.OnItemClickListener;
import org.noear.engine.ResultCallback;

/**
 * Adds one to the shared done counter each time a remote search finishes. The listener then sees
 * the running done/total, such as 2 of 5.
 */
final class CountingCallback implements ResultCallback {
    private final EventData counter;
    private final OnItemClickListener callback;

    CountingCallback(EventData counter, OnItemClickListener callback) {
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public final void onResult(Integer outcome) {
        EventData tracker = this.counter;
        // The counter is shared across all searches and is incremented without locking.
        ++tracker.done;
        this.callback.onResult(outcome, tracker);
    }
}
