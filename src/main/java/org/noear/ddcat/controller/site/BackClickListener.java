package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click to BookDetailFragment2.backHandle for the owning fragment.
 */
final class BackClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private BackClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        BookDetailFragment2.toggleLike(owner);
    }

    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new BackClickListener(owner);
    }
}
