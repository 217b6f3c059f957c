package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click on the like button to BookDetailFragment2.toggleLike for the owning fragment.
 */
final class LikeClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private LikeClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        BookDetailFragment2.toggleLike(owner);
    }

    /**
     * The constructor is private, so this is the only way to get one. Each call builds a new
     * listener.
     */
    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new LikeClickListener(owner);
    }
}
