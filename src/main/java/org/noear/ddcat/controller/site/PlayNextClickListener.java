package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click to BookDetailFragment2.playNextHandle for the owning fragment.
 */
final class PlayNextClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private PlayNextClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        BookDetailFragment2.onSourceClick(owner);
    }

    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new PlayNextClickListener(owner);
    }
}
