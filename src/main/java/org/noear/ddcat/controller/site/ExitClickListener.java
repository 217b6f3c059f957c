package org.noear.ddcat.controller.site;

import android.view.View;

/**
 * Forwards a click to BookDetailFragment2.exitClick for the owning fragment.
 */
final class ExitClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private ExitClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        BookDetailFragment2.openSiteUrl(owner);
    }

    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new ExitClickListener(owner);
    }
}
