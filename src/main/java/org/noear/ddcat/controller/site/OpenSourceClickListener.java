/*
 * Click listener that ignores the clicked view and calls openSource on its BookDetailFragment2;
 * instances come only from create, since the constructor is private.
 */
package org.noear.ddcat.controller.site;

import android.view.View;

final class OpenSourceClickListener implements View.OnClickListener {
    private final BookDetailFragment2 owner;

    private OpenSourceClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onClick(android.view.View view) {
        owner.openSource();
    }

    public static View.OnClickListener create(BookDetailFragment2 owner) {
        return new OpenSourceClickListener(owner);
    }
}
