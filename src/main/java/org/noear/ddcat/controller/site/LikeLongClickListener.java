package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a long press to BookDetailFragment2.likeOnLongClick; its return value decides
 * whether the press is consumed.
 */
final class LikeLongClickListener implements View.OnLongClickListener {
    private final BookDetailFragment2 owner;

    private LikeLongClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(android.view.View view) {
        return BookDetailFragment2.likeOnLongClick(owner);
    }

    /**
     * Each call builds a new listener around the fragment. The private constructor makes this the
     * only way to get one.
     */
    public static View.OnLongClickListener create(BookDetailFragment2 owner) {
        return new LikeLongClickListener(owner);
    }
}
