/*
 * Callback that ViewPagerSectionFragment subscribes to "direction_change"; it ignores the event
 * payload and re-syncs the pager by calling onPageChanged.
 */
package org.noear.ddcat.controller.site;

import me.util.callback.Callback;

final class DirectionChangeListener implements Callback {
    private final ViewPagerSectionFragment fragment;

    DirectionChangeListener(ViewPagerSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object arg) {
        fragment.onPageChanged();
    }
}
