/*
 * Shared single callback that casts each result to a Bitmap and passes it to the activity's static
 * onBitmapLoaded; a non-Bitmap result fails the cast.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;

import me.util.callback.Callback;

final class Book6BitmapSetter implements Callback {
    private static final Book6BitmapSetter INSTANCE = new Book6BitmapSetter();

    private Book6BitmapSetter()
    {}

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object obj) {
        Book6NavigationActivity.onBitmapLoaded((Bitmap)obj);
    }
}
