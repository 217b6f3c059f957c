/*
 * A shared singleton Callback that ignores its result; DialogHelper passes it when the info
 * dialog's confirm needs no handling.
 */
package org.noear.ddcat.dao.sited;

import me.util.callback.Callback;

final class EmptyConsumer implements Callback {
    private static final EmptyConsumer INSTANCE = new EmptyConsumer();

    private EmptyConsumer() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object value) {
    }
}
