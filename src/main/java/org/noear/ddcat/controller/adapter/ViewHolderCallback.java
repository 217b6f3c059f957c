/*
 * Bridges BiCallback to ItemViewHolder.rememberPosition: both callback arguments are ignored and
 * the Boolean it returns is passed back.
 */
package org.noear.ddcat.controller.adapter;

import me.lib.func.BiCallback;

final class ViewHolderCallback implements BiCallback {

    private final ItemViewHolder holder;
    ViewHolderCallback(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object onCallback(Object action, Object item) {
        return ItemViewHolder.rememberPosition(this.holder);
    }
}
