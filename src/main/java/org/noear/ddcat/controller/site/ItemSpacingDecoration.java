/*
 * Adds a 10 dp right-hand gap to each list item except the last, so that pages in
 * ListSectionFragment's horizontal list are spaced apart without trailing padding.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final ListSectionFragment owner;

    public ItemSpacingDecoration(ListSectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(Rect rectIn, View itemView, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(itemView);
        // The last position is taken from the section's page count, not from the adapter.
        int total = this.owner.section.pages.getCount();

        // With 5 pages, positions 0 to 3 get the 10 dp offset and position 4 gets none; the other
        // sides of the rect are left as passed in.
        if (position != total - 1) {
            rectIn.right = ViewUtils.dp2px(10.0F);
        }
    }
}
