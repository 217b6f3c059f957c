/*
 * Stateless shared callback that casts each result to Bitmap and passes it to
 * Book4NavigationActivity.handleBitmap; a non-Bitmap result throws ClassCastException.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

final class BitmapCallback implements me.util.callback.Callback {
    private static final BitmapCallback INSTANCE = new BitmapCallback();

    private BitmapCallback() {
    }

    public static me.util.callback.Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object obj) {
        Book4NavigationActivity.handleBitmap((Bitmap) obj);
    }
}
