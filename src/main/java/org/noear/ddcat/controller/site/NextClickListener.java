package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click to BookDetailFragment2.nextClick for the owning fragment.
 */
final class NextClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private NextClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        BookDetailFragment2.searchSubtitle(owner);
    }

    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new NextClickListener(owner);
    }
}
