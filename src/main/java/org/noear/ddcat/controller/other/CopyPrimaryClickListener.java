/*
 * A click handler made by a static factory that keeps the ContactPage and calls its
 * copyToClipboard on each tap, whichever view was clicked.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

final class CopyPrimaryClickListener implements View.OnClickListener {
    private final ContactPage page;

    private CopyPrimaryClickListener(ContactPage page) {
        this.page = page;
    }
    public static View.OnClickListener create(ContactPage page) {
        return new CopyPrimaryClickListener(page);
    }

    @Override
    public final void onClick(View v) {
        this.page.copyToClipboard();
    }
}
