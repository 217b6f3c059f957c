package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.util.Log;

import org.noear.ddcat.model.ChapterRef;

/**
 * Turns load outcomes into codes: 1 for loaded, -2 for failed, -1 for cancelled. The bitmap is
 * null except on success.
 */
final class DownloadLoadListener implements com.c.a.b.f.a_2 {
    final me.util.func.Listener3 listener;
    final ChapterRef ref;

    DownloadLoadListener(me.util.func.Listener3 listener, ChapterRef ref) {
        this.listener = listener;
        this.ref = ref;
    }

    @Override
    public final void a() {
        Log.v("downloadSectionImage", "onLoadingStarted");
    }

    @Override
    public final void a(Bitmap bitmap) {
        Log.v("downloadSectionImage", "onLoadingComplete");
        if (this.listener != null) {
            this.listener.onLoaded(1, bitmap, this.ref);
        }
    }

    @Override
    public final void b() {
        Log.v("downloadSectionImage", "onLoadingFailed");
        if (this.listener != null) {
            this.listener.onLoaded(-2, null, this.ref);
        }
    }

    @Override
    public final void c() {
        Log.v("downloadSectionImage", "onLoadingCancelled");
        if (this.listener != null) {
            this.listener.onLoaded(-1, null, this.ref);
        }
    }
}
