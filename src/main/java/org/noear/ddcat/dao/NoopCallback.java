/*
 * A single shared listener that ignores both arguments, for callers that must pass a listener but
 * need no reaction.
 */
package org.noear.ddcat.dao;

import me.util.callback.OnItemClickListener;

final class NoopCallback implements OnItemClickListener {
    private static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {
    }

    public static OnItemClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onItemClick(Object o1, Object o2) {
    }
}
