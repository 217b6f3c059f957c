package org.noear.ddcat.controller.favorite;

import me.util.callback.OnItemClickListener;

import org.noear.ddcat.widget.BaseScreen;

/**
 * Page-change listener: the second argument is the screen paged to, whose tab is highlighted; the
 * first (its position) is ignored.
 */
final class PageChangeCallback implements OnItemClickListener {
    private final FavoriteFragment fragment;
    PageChangeCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object parentView, Object position) {
        // The second argument must be a BaseScreen, or the cast throws ClassCastException.
        fragment.selectTab((BaseScreen) position);
    }
}
