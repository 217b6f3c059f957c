package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

/**
 * Calls BookDetailFragment2.reload on the owner after an addin login; the callback argument is
 * ignored.
 */
final class LoginReloadCallback implements Callback {
    private final BookDetailFragment2 owner;

    /**
     * Package-private constructor, so this callback is built with new rather than through a
     * factory.
     */
    LoginReloadCallback(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onResult(Object obj) {
        BookDetailFragment2.reload(owner);
    }
}
