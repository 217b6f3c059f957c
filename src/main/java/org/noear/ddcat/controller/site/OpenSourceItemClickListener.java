/*
 * Item-click listener that ignores the adapter, row view, position and id and calls openSource on
 * its BookDetailFragment2, so every row opens the source. Instances come only from create, since
 * the constructor is private.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

final class OpenSourceItemClickListener implements AdapterView.OnItemClickListener {
    private final BookDetailFragment2 owner;

    private OpenSourceItemClickListener(BookDetailFragment2 owner) {
        this.owner = owner;
    }

    public final void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int i, long j) {
        owner.openSource();
    }

    public final static AdapterView.OnItemClickListener create(BookDetailFragment2 owner) {
        return new OpenSourceItemClickListener(owner);
    }
}
