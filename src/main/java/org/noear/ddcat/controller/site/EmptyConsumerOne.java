package org.noear.ddcat.controller.site;

import me.common.callback.Callback;

/**
 * Shared callback that ignores its argument.
 */
final class EmptyConsumerOne implements Callback {
    private static final EmptyConsumerOne INSTANCE = new EmptyConsumerOne();

    private EmptyConsumerOne() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run(Object arg) {
    }
}
