/*
 * Runnable that holds a fragment and a page so the page selection can run later; when run it calls
 * the fragment's inherited selectPage through superSelectPage.
 */
package org.noear.ddcat.controller.site;

final class DelayedPageTask implements Runnable {
    final AnnotatedListSectionFragment fragment;
    final int page;

    DelayedPageTask(AnnotatedListSectionFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void run() {
        fragment.superSelectPage(page);
    }
}
