/*
 * Pull-to-refresh listener for the profile grid. Each callback creates a fresh handler that acts
 * 100 ms later: RefreshDoneHandler for a and LoadMoreDoneHandler for b, and both keep the layout
 * passed in.
 */
package org.noear.ddcat.controller.list;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class PullRefreshListener2 implements j {

    final UserProfileFragment owner;

    PullRefreshListener2(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(f pullToRefreshLayout) {
        (new RefreshDoneHandler(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 100L);

    }

    @Override
    public final void b(f pullToRefreshLayout) {
        (new LoadMoreDoneHandler(this, pullToRefreshLayout)).sendEmptyMessageDelayed(0, 100L);

    }
}
