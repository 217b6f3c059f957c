/*
 * Adds a 10 dp bottom gap below every chapter item except the last.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final Book4NavigationActivity activity;

    public SpacingItemDecoration(Book4NavigationActivity book4NavigationActivity) {
        this.activity = book4NavigationActivity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with 5 items, positions 0 to 3 get the gap. chapterData must be set and
        // match the adapter's count.
        if (parent.getChildAdapterPosition(view) != this.activity.chapterData.getItemCount() - 1) {
            rect.bottom = ViewUtils.dp2px(10.0f);
        }
    }
}
