/*
 * Shared, stateless Integer callback that discards its result; UserProfileFragment passes it to
 * SocialApi.sendMessage, where the send result is not used.
 */
package org.noear.ddcat.controller.list;

import me.util.callback.Callback;

final class IntegerIgnoreConsumer implements Callback<Integer> {

    private static final IntegerIgnoreConsumer INSTANCE = new IntegerIgnoreConsumer();
    private IntegerIgnoreConsumer() {
    }

    public static Callback<Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Integer object) {
        object.intValue();
    }
}
