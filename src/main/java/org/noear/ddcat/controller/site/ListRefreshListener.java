/*
 * Event callback that reapplies the list's spacing decoration each time its event fires; the event
 * payload is ignored.
 */
package org.noear.ddcat.controller.site;

final class ListRefreshListener implements me.util.callback.Callback {
    private final BookListFragment fragment;

    ListRefreshListener(final BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object tag) {
        this.fragment.updateItemDecoration();
    }
}
