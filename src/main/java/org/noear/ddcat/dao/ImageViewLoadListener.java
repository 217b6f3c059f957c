/*
 * Delivers an on-screen page load to a stored ImageView and an optional listener, passing the
 * PageItem along. Success sets the bitmap, failure clears the view to null, and cancellation
 * leaves the view as it was. The listener gets the stored view with the bitmap or null.
 */
package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.noear.ddcat.model.PageItem;

final class ImageViewLoadListener implements ImageLoadingListener {
    final ImageView view;
    final me.util.func.Listener3 listener;
    final PageItem ref;

    ImageViewLoadListener(ImageView imageView, me.util.func.Listener3 listener, PageItem ref) {
        this.view = imageView;
        this.listener = listener;
        this.ref = ref;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        Log.v("displaySectionImage", "onLoadingStarted");
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Log.v("displaySectionImage", "onLoadingComplete");
        // Uses the stored ImageView, because loadImage is started without a target view.
        this.view.setImageBitmap(bitmap);
        if (this.listener != null) {
            this.listener.onLoaded(this.view, bitmap, this.ref);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.v("displaySectionImage", "onLoadingFailed");
        this.view.setImageBitmap(null);
        if (this.listener != null) {
            this.listener.onLoaded(this.view, null, this.ref);
        }
    }

    /**
     * Cancellation does not touch the image, so whatever was shown before stays visible.
     */
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        Log.v("displaySectionImage", "onLoadingCancelled");
        if (this.listener != null) {
            this.listener.onLoaded(this.view, null, this.ref);
        }
    }
}
