/*
 * Shared, stateless callback that casts a loaded result to Bitmap and passes it to
 * Section2NavigationActivity's static onImageLoaded; a non-null result that is not a Bitmap throws
 * ClassCastException.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

final class Section2BitmapCallback
        implements
        me.util.callback.Callback {
    private static final Section2BitmapCallback INSTANCE = new Section2BitmapCallback();

    private Section2BitmapCallback() {
    }

    public static me.util.callback.Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(final Object bitmap) {
        Section2NavigationActivity.onImageLoaded((Bitmap) bitmap);
    }
}
