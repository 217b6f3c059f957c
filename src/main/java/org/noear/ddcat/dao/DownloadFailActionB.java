/*
 * Scheduled by DownloadProgressListenerB after each successful page; it reruns the task held in
 * the shared EventData.
 */
package org.noear.ddcat.dao;

import me.base.callback.Action;
import me.base.callback.EventData;

final class DownloadFailActionB implements Action {
    private final EventData target;


    DownloadFailActionB(EventData data) {
        target = data;
    }

    @Override
    public final void run() {
        target.task.run();

    }

}
