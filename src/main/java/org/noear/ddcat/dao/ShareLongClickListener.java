/*
 * Shares the QR bitmap given at creation through ShareHelper.shareQrImage, then hides the given
 * view.
 */
package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.view.View;

import org.noear.ddcat.dao.sited.Book;

final class ShareLongClickListener implements View.OnLongClickListener {
    private final View view;
    private final Book book;
    private final Bitmap bitmap;
    private final String siteUrl;
    private final String shareText;

    private ShareLongClickListener(View view, Book book, Bitmap bitmap, String siteUrl, String shareText) {
        this.view = view;
        this.book = book;
        this.bitmap = bitmap;
        this.siteUrl = siteUrl;
        this.shareText = shareText;
    }

    /**
     * Unlike SaveQrClickListener, nothing is captured at press time; the bitmap passed in here is
     * shared as is.
     */
    public static View.OnLongClickListener create(View view, Book book, Bitmap bitmap, String siteUrl, String shareText) {
        return new ShareLongClickListener(view, book, bitmap, siteUrl, shareText);
    }

    @Override
    public final boolean onLongClick(View v) {
        ShareHelper.shareQrImage(view, book, bitmap, siteUrl, shareText);
        view.setVisibility(View.GONE);
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }
}
