/*
 * A click handler made by a static factory that holds a ContactPage and runs its copyToClipboard
 * on every tap; the clicked view is ignored.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

final class CopySecondaryClickListener implements View.OnClickListener {
    private final ContactPage page;

    private CopySecondaryClickListener(ContactPage page) {
        this.page = page;
    }
    public static View.OnClickListener create(ContactPage page) {
        return new CopySecondaryClickListener(page);
    }

    @Override
    public final void onClick(View v) {
        this.page.copyToClipboard();
    }
}
