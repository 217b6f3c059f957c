/*
 * Callback subscribed to "list_line_change" by ListSectionFragment; it ignores the payload and
 * calls refreshDecoration to add or remove the spacing.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class ListLineChangeListener implements Callback {
    private final ListSectionFragment fragment;

    ListLineChangeListener(ListSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object arg) {
        fragment.refreshDecoration();
    }
}
