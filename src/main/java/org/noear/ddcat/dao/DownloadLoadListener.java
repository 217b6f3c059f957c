/*
 * Turns image-loader events for a background page download into a status code on a listener.
 * Success gives 1 with the bitmap, failure gives -2 and cancellation gives -1, each with the
 * PageItem it was started for. Each event is also logged under the downloadSectionImage tag.
 */
package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.noear.ddcat.model.PageItem;

final class DownloadLoadListener implements ImageLoadingListener {
    final me.util.func.Listener3 listener;
    final PageItem ref;

    DownloadLoadListener(me.util.func.Listener3 listener, PageItem ref) {
        this.listener = listener;
        this.ref = ref;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        Log.v("downloadSectionImage", "onLoadingStarted");
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Log.v("downloadSectionImage", "onLoadingComplete");
        // With a null listener the download still fills the disk cache; only the report is
        // skipped.
        if (this.listener != null) {
            this.listener.onLoaded(1, bitmap, this.ref);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.v("downloadSectionImage", "onLoadingFailed");
        if (this.listener != null) {
            this.listener.onLoaded(-2, null, this.ref);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        Log.v("downloadSectionImage", "onLoadingCancelled");
        if (this.listener != null) {
            this.listener.onLoaded(-1, null, this.ref);
        }
    }
}
