/*
 * Shared callback that discards its result, used where a Callback is required but nothing should
 * happen; one stateless instance is handed out.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class EmptyConsumerTwo implements Callback {
    private static final EmptyConsumerTwo INSTANCE = new EmptyConsumerTwo();

    private EmptyConsumerTwo() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object arg) {
    }
}
