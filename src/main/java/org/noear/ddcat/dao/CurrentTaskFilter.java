package org.noear.ddcat.dao;

import org.noear.ddcat.model.ContextInfo;

/**
 * Accepts only the item whose id matches TaskScheduler.currentId.
 */
final class CurrentTaskFilter implements TaskFilter {
    private static final CurrentTaskFilter INSTANCE = new CurrentTaskFilter();

    private CurrentTaskFilter() {
    }

    public static TaskFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean accepts(ContextInfo queued) {
        return queued.id == TaskScheduler.currentId;
    }
}
