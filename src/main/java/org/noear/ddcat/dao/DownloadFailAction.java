/*
 * Deferred step that runs the task held in the shared EventData, resuming the walk that owns it.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import me.base.callback.EventData;

final class DownloadFailAction implements Action {
    private final EventData target;


    DownloadFailAction(EventData data) {
        target = data;
    }

    @Override
    public final void run() {
        target.task.run();

    }

}
