/*
 * Forwards a grid item click to BookGridFragment.handleItemClick with the clicked position only.
 * The view and row id are ignored, and instances come only from newItemClickListener.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener3 implements AdapterView.OnItemClickListener {
    private final BookGridFragment fragment;

    private GridItemClickListener3(BookGridFragment bookGridFragment) {
        this.fragment = bookGridFragment;
    }

    public static AdapterView.OnItemClickListener newItemClickListener(BookGridFragment bookGridFragment) {
        return new GridItemClickListener3(bookGridFragment);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BookGridFragment.handleItemClick(this.fragment, i);
    }
}
