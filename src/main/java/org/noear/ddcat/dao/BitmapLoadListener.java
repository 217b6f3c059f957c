/*
 * Forwards the bitmap from a logo load to a Callback. CoverLoader.loadBitmap passes callers'
 * callbacks through this class.
 */
package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BitmapLoadListener implements ImageLoadingListener {
    final me.util.callback.Callback listener;

    BitmapLoadListener(me.util.callback.Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Failure and cancellation are dropped, so the callback never fires for a load that does not
     * complete.
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The callback is called without a null check.
        this.listener.onResult(bitmap);
    }
}
