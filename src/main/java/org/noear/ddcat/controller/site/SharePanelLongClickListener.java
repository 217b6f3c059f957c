package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a long press to BookDetailFragment2.showSharePanel and returns its result as the
 * consumed flag.
 */
final class SharePanelLongClickListener implements View.OnLongClickListener {
    private final BookDetailFragment2 owner;

    private SharePanelLongClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final boolean onLongClick(android.view.View view) {
        // Returning true consumes the press, so no click follows it. Returning false lets the view
        // handle the press as usual.
        return BookDetailFragment2.showSharePanel(owner);
    }

    public static View.OnLongClickListener create(BookDetailFragment2 owner) {
        return new SharePanelLongClickListener(owner);
    }
}
