/*
 * Relays task progress steps to GridFragment.onTaskStep for one fragment. It passes on the event,
 * the context and the three integers, but not the chapter argument.
 */
package org.noear.ddcat.controller.favorite;

import me.base.callback.EventData;

import org.noear.ddcat.dao.TaskStepListener;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;

final class ListRefreshCallback implements TaskStepListener {
    private final GridFragment fragment;

    ListRefreshCallback(GridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStep(EventData event, ContextInfo context, Chapter chapter, Integer first, Integer second, Integer third) {
        // The fragment is fixed at construction, so every step from the task is routed to that
        // same page.
        GridFragment.onTaskStep(this.fragment, event, context, first, second, third);
    }
}
