/*
 * Pull-to-refresh callbacks for the grid fragment; each one runs its work in a Handler message 100
 * ms later.
 */
package org.noear.ddcat.controller.site;

import android.os.Handler;
import android.os.Message;

import com.jingchen.pulltorefresh.f;
import com.jingchen.pulltorefresh.j;

final class RefreshListener implements j {
    final BookGridFragment fragment;

    RefreshListener(BookGridFragment bookGridFragment) {
        this.fragment = bookGridFragment;
    }

    @Override
    public final void a(final f layout) {
        new Handler() {
            @Override
            public final void handleMessage(Message message) {
                // Ends with layout.a(0) and loads nothing.
                layout.a(0);
            }
        }.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public final void b(final f layout) {
        new Handler() {
            @Override
            public final void handleMessage(Message message) {
                // The level is raised before loading, so a source at level 1 requests page 2.
                // layout.b receives 0 when the load returns 1, and 1 when it fails or there is no
                // next page.
                if (fragment.source.hasNextPage()) {
                    fragment.bookSource.level++;

                    fragment.book.load(fragment.bookSource, fragment.bookSource.level, fragment.section.url, fragment.source, integer -> {
                        if (integer.intValue() == 1) {
                            // The adapter is pointed at the source's whole list, so this assumes
                            // load appends the new page to it.
                            fragment.gridAdapter.items = fragment.bookSource.books;
                            fragment.gridAdapter.notifyDataSetChanged();
                            layout.b(0);
                        } else {
                            layout.b(1);
                        }
                    });
                } else {
                    layout.b(1);
                }
            }
        }.sendEmptyMessageDelayed(0, 100);
    }
}
