package org.noear.ddcat.dao;

import android.graphics.Bitmap;

/**
 * Only the loaded bitmap is forwarded. On failure or cancel the callback is never called.
 */
final class BitmapLoadListener implements com.c.a.b.f.a_2 {
    final me.util.func.Callback listener;

    BitmapLoadListener(me.util.func.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.listener.onResult(bitmap);
    }
}
