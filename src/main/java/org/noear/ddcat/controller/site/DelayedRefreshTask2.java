/*
 * Runnable that holds a fragment and a direction flag so the load can run later; when run it calls
 * the inherited loadPages through superLoadPages.
 */
package org.noear.ddcat.controller.site;

final class DelayedRefreshTask2 implements Runnable {
    final AnnotatedListSectionFragment fragment;
    final boolean flag;

    DelayedRefreshTask2(AnnotatedListSectionFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        fragment.superLoadPages(flag);
    }
}
