/*
 * Receives TaskScheduler's progress reports; tracker is null except for chapter-list downloads.
 */
package org.noear.ddcat.dao;

import me.base.callback.EventData;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;

public interface TaskStepListener {
    void onStep(EventData tracker, ContextInfo task, Chapter chapter, Integer state, Integer done, Integer total);
}
