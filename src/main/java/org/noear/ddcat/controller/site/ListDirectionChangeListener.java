/*
 * Callback subscribed to "direction_change" by ListSectionFragment; it ignores the payload and
 * calls onPageChanged to scroll back to the current page.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class ListDirectionChangeListener implements Callback {
    private final ListSectionFragment fragment;

    ListDirectionChangeListener(ListSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object arg) {
        fragment.onPageChanged();
    }
}
