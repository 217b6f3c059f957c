/*
 * Shared callback that ignores any result it is given, for callers that need a Callback but no
 * reaction; being stateless, one instance serves every caller.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class EmptyConsumerOne implements Callback {
    private static final EmptyConsumerOne INSTANCE = new EmptyConsumerOne();

    private EmptyConsumerOne() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object arg) {
    }
}
