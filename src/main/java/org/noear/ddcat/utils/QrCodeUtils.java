/*
 * Renders text as a QR code bitmap by mapping each cell of the encoder's matrix to one black or
 * white pixel.
 */
package org.noear.ddcat.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class QrCodeUtils {
    /** A 400 x 400 black on white QR code of the text. */
    public static Bitmap create(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int w = matrix.getWidth(), h = matrix.getHeight();
            // Pixels are stored row by row, so cell (x, y) goes to index y * w + x; in a 400 wide
            // matrix, (3, 2) lands at 803.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // A failure to encode comes back as an unchecked IllegalArgumentException that wraps
            // the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
