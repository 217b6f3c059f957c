/*
 * Handles the two pull directions for a PullRefreshSectionFragment. Each waits 100 ms, asks the
 * owner's section for the adjacent chapter with moveNext and loads it through owner.loadData. It
 * then reports back to the pull widget with 0 when loading succeeds, and with 1 when loading fails
 * or no chapter remains.
 */
package org.noear.ddcat.controller.site;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class PullRefreshListener implements j {
    final PullRefreshSectionFragment owner;

    PullRefreshListener(PullRefreshSectionFragment obj) {
        this.owner = obj;
    }

    @Override
    public final void a(final f refresh) {
        // A Handler built without a looper uses the calling thread's looper, so the delayed work
        // runs back on that thread.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The step is -1 when vertical and 1 otherwise, the reverse of b, and loading here
                // does not append.
                if (owner.section.moveNext(owner.section.isVertical() ? -1 : 1)) {
                    owner.loadData(false, ok -> {
                        if (ok) {
                            refresh.a(0);
                        } else {
                            refresh.a(1);
                        }
                    });
                } else {
                    DialogUtils.showToast(R.string.dialog_nomore_chapter);

                    refresh.a(1);
                }
            }
        }.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public final void b(final f refresh) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Here loadData is asked to append.
                if (owner.section.moveNext(owner.section.isVertical() ? 1 : -1)) {
                    owner.loadData(true, ok -> {
                        if (ok) {
                            refresh.b(0);
                        } else {
                            refresh.b(1);
                        }
                    });
                } else {
                    DialogUtils.showToast(R.string.dialog_nomore_chapter);

                    refresh.b(1);
                }
            }
        }.sendEmptyMessageDelayed(0, 100);
    }
}
