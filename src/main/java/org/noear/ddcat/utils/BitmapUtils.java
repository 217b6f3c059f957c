package org.noear.ddcat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public final class BitmapUtils {
    /** Adds the picture to the device gallery; returns its content uri, or null on failure. */
    public static String saveToGallery(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "ddcat_" + System.currentTimeMillis(), null);
    }

    /** A soft copy for backdrops: shrunk to an eighth and scaled back with filtering. */
    public static Bitmap blur(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 8), Math.max(1, h / 8), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
