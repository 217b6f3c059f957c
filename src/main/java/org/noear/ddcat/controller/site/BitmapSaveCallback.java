package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

/**
 * Calls exitHandle on the owner; the callback argument is ignored.
 */
final class BitmapSaveCallback implements Callback {
    private final BookDetailFragment2 owner;

    BitmapSaveCallback(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onResult(Object obj) {
        BookDetailFragment2.reload(owner);
    }
}
