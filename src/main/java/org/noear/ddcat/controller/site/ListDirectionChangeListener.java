package org.noear.ddcat.controller.site;

import me.common.callback.Callback;

/**
 * Re-selects the current page when reading direction changes.
 */
final class ListDirectionChangeListener implements Callback {
    private final ListSectionFragment fragment;

    ListDirectionChangeListener(ListSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run(Object arg) {
        fragment.onPageChanged();
    }
}
