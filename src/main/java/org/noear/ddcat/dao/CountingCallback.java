/*
 * Counts finished searches: each outcome first increments the shared EventData's done count, then
 * forwards the outcome with that tracker, so the listener can compare done with total.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import me.util.callback.OnItemClickListener;
import org.noear.common.IntCallback;

final class CountingCallback implements IntCallback {
    private final EventData counter;
    private final OnItemClickListener callback;

    CountingCallback(EventData counter, OnItemClickListener callback) {
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public final void onResult(Integer outcome) {
        EventData tracker = this.counter;
        ++tracker.done;
        this.callback.onItemClick(outcome, tracker);
    }
}
