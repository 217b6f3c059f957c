package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

/**
 * Stateless singleton that hands a Bitmap to the activity; any other argument type throws on the
 * cast.
 */
final class BitmapCallback implements me.a.b.b_2 {
    private static final BitmapCallback INSTANCE = new BitmapCallback();

    private BitmapCallback() {
    }

    public static me.a.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void a(Object obj) {
        Book4NavigationActivity.handleBitmap((Bitmap) obj);
    }
}
