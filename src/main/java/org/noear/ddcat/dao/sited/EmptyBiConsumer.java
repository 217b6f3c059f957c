/*
 * A shared singleton OnItemClickListener whose onItemClick does nothing, for callers that need a
 * listener but no action.
 */
package org.noear.ddcat.dao.sited;

import me.util.callback.OnItemClickListener;

final class EmptyBiConsumer implements OnItemClickListener {
    private static final EmptyBiConsumer INSTANCE = new EmptyBiConsumer();

    private EmptyBiConsumer() {
    }

    public static OnItemClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onItemClick(Object data, Object view) {
    }
}
