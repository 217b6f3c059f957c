package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import org.noear.ddcat.model.ChapterRef;

/**
 * Puts the loaded bitmap into the view and notifies an optional listener.
 */
final class ImageViewLoadListener implements com.c.a.b.f.a_2 {
    final ImageView view;
    final me.util.func.Listener3 listener;
    final ChapterRef ref;

    ImageViewLoadListener(ImageView imageView, me.util.func.Listener3 listener, ChapterRef ref) {
        this.view = imageView;
        this.listener = listener;
        this.ref = ref;
    }

    @Override
    public final void a() {
        Log.v("displaySectionImage", "onLoadingStarted");
    }

    @Override
    public final void a(Bitmap bitmap) {
        Log.v("displaySectionImage", "onLoadingComplete");
        this.view.setImageBitmap(bitmap);
        if (this.listener != null) {
            this.listener.onLoaded(this.view, bitmap, this.ref);
        }
    }

    /**
     * Failure clears the view, and the listener gets a null bitmap.
     */
    @Override
    public final void b() {
        Log.v("displaySectionImage", "onLoadingFailed");
        this.view.setImageBitmap(null);
        if (this.listener != null) {
            this.listener.onLoaded(this.view, null, this.ref);
        }
    }

    /**
     * Cancel leaves the view as it is but still notifies the listener with null.
     */
    @Override
    public final void c() {
        Log.v("displaySectionImage", "onLoadingCancelled");
        if (this.listener != null) {
            this.listener.onLoaded(this.view, null, this.ref);
        }
    }
}
