package org.noear.ddcat.controller.site;

import me.common.callback.Callback;

/**
 * Rebuilds the spacing decoration when the picture line setting changes.
 */
final class ListLineChangeListener implements Callback {
    private final ListSectionFragment fragment;

    ListLineChangeListener(ListSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run(Object arg) {
        fragment.refreshDecoration();
    }
}
