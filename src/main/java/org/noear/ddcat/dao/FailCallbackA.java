/*
 * Passed to Dispatcher.handleResult by SourceListAction; running it reruns the shared task, so the
 * next list item is handled.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import me.base.callback.EventData;

final class FailCallbackA implements Action {
    private final EventData target;


    FailCallbackA(EventData data) {
        target = data;
    }

    @Override
    public final void run() {
        target.task.run();

    }

}
