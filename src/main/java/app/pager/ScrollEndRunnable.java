/*
 * Runs after a scroll ends. It resets the pager's scroll state first and then repopulates the
 * pages.
 */
package app.pager;

final class ScrollEndRunnable implements Runnable {
    final PagerWidget pager;

    ScrollEndRunnable(PagerWidget pager0) {
        pager = pager0;
    }

    @Override
    public final void run() {
        pager.resetScrollState();
        pager.populate();
    }
}
