package org.noear.ddcat.controller.favorite;

import me.lib.func.OnItemClickListener;

import org.noear.ddcat.widget.BaseScreen;

/**
 * The second argument is the screen to delete; the first is ignored.
 */
final class ItemDeleteCallback implements OnItemClickListener {
    private final FavoriteFragment fragment;
    ItemDeleteCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(Object parentView, Object position) {
        FavoriteFragment.deleteItem(fragment, (BaseScreen) position);
    }
}
