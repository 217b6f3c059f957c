package org.noear.ddcat.controller.site;

import android.graphics.Rect;
import android.support.a.b.ad;
import android.support.a.b.as;
import android.view.View;

import org.noear.ddcat.utils.ViewUtils;

/**
 * Adds 10 dp below every item except the last, so the list does not end with a gap.
 */
public final class ItemSpacingDecoration2 extends as {


    final BookListFragment fragment;

    public ItemSpacingDecoration2(BookListFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void a(final Rect outRect, final View view) {
        int position = ad.c(view);
        // Compares against the section's data size, not the adapter count; the two must stay in
        // step.
        if (position != this.fragment.section.data.size() - 1) {
            outRect.bottom = ViewUtils.dp2px(10.0f);
        }
    }
}
