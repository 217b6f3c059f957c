/*
 * Shared callback whose onResult does nothing, for callers that must supply a Callback but need no
 * response; the single static instance is reused.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class EmptyConsumerThree implements Callback {
    private static final EmptyConsumerThree INSTANCE = new EmptyConsumerThree();

    private EmptyConsumerThree() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object arg) {
    }
}
