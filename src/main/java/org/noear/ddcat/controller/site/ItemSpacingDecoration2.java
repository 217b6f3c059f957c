/*
 * Adds 10 dp of space below every list item except the last, with "last" judged against the size
 * of the fragment's section data.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

public final class ItemSpacingDecoration2 extends RecyclerView.ItemDecoration {


    final BookListFragment fragment;

    public ItemSpacingDecoration2(BookListFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Only the view whose adapter position equals size - 1 gets no bottom offset, and its Rect
        // is left untouched.
        int position = parent.getChildAdapterPosition(view);
        if (position != this.fragment.section.data.size() - 1) {
            outRect.bottom = ViewUtils.dp2px(10.0f);
        }
    }
}
