package org.noear.ddcat.controller.site;

/**
 * Event callback for "list_line_change": rebuilds the fragment's item decoration.
 */
final class ListRefreshListener implements me.a.b.b_2 {
    private final BookListFragment fragment;

    ListRefreshListener(final BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(final Object tag) {
        this.fragment.updateItemDecoration();
    }
}
