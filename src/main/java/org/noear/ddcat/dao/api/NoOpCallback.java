/*
 * Provides one shared listener for requests whose result is not needed; getInstance returns the
 * same instance every time, and the private constructor prevents creating others.
 */
package org.noear.ddcat.dao.api;

import me.util.callback.OnItemClickListener;

public final class NoOpCallback implements OnItemClickListener {
    private static final NoOpCallback instance = new NoOpCallback();

    private NoOpCallback() {
    }

    public static OnItemClickListener getInstance() {
        return instance;
    }

    // The result is ignored
    @Override
    public final void onItemClick(Object status, Object body) {
        final int code = (Integer) status;
    }
}
