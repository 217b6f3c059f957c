package org.noear.ddcat.widget.item;

import android.view.View;

/**
 * Looks views up in a holder's row view. Declared outside the generic BaseViewHolder, so holders
 * that extend the raw BaseViewHolder still get the looked-up view's own type back.
 */
public interface ItemViewFinder {
    View getItemView();

    /**
     * The return type follows the call site; assigning to the wrong view type fails with a
     * ClassCastException.
     */
    default <T extends View> T findView(int resId) {
        return getItemView().findViewById(resId);
    }
}
