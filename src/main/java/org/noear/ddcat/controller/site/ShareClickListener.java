package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click to BookDetailFragment2.shareToUser for the owning fragment.
 */
final class ShareClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private ShareClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    /**
     * The clicked view is ignored, so the listener behaves the same on any view; the work is done
     * by the owner fragment's static method.
     */
    public final void onClick(android.view.View view) {
        BookDetailFragment2.shareToUser(owner);
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new ShareClickListener(owner);
    }
}
