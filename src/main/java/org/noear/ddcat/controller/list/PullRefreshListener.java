/*
 * Receives the two refresh-layout callbacks for a GridFragment and answers each by posting to a
 * new handler 100ms later: a goes to PullDownHandler and b to PullUpHandler.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class PullRefreshListener implements j {
    final GridFragment owner;

    PullRefreshListener(GridFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(f layout) {
        // Handler() binds to the calling thread's looper, so these callbacks must arrive on a
        // thread that has one.
        new PullDownHandler(this, layout).sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public final void b(f layout) {
        new PullUpHandler(this, layout).sendEmptyMessageDelayed(0, 100);
    }
}
