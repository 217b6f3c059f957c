/*
 * Answers the pull layout's two callbacks by posting a message 100 ms later to a new handler,
 * which then acts on the same layout.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class PullRefreshListener3 implements j {
    final PullGridPage page;

    PullRefreshListener3(PullGridPage pullGridPage) {
        this.page = pullGridPage;
    }

    @Override
    public final void a(f layout) {
        // The Handler is built on the calling thread, so its delayed message runs on that thread's
        // looper.
        new RefreshHandler(this, layout).sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public final void b(f layout) {
        new ListRefreshHandler(this, layout).sendEmptyMessageDelayed(0, 100);
    }
}
