package org.noear.ddcat.dao;

import org.noear.ddcat.model.ContextInfo;

/**
 * Accepts only the item whose id matches TaskScheduler.currentId, or every item after
 * TaskScheduler.cancelAll.
 */
final class CurrentTaskFilter implements ConditionCheck {
    private static final CurrentTaskFilter INSTANCE = new CurrentTaskFilter();

    private CurrentTaskFilter() {
    }

    public static ConditionCheck getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(ContextInfo queued) {
        return TaskScheduler.stopAll || queued.id == TaskScheduler.currentId;
    }
}
