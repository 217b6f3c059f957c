/*
 * On a click, captures a view's drawing cache as a bitmap and hands it to ShareHelper.shareQrImage
 * with the book, site URL and text. It then hides the QR layout. The hint label gets one text
 * before the capture and another after it.
 */
package org.noear.ddcat.dao;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.dao.sited.Book;

final class SaveQrClickListener implements View.OnClickListener {
    private final TextView hintView;
    private final View captureView;
    private final View qrLayout;
    private final Book book;
    private final String siteUrl;
    private final String shareText;

    private SaveQrClickListener(TextView hintView, View captureView, View qrLayout, Book book, String siteUrl, String shareText) {
        this.hintView = hintView;
        this.captureView = captureView;
        this.qrLayout = qrLayout;
        this.book = book;
        this.siteUrl = siteUrl;
        this.shareText = shareText;
    }

    /**
     * sourceTitle becomes shareText, which shareQrImage appends after the type tag in the shared
     * message.
     */
    public static View.OnClickListener create(TextView lblQRTip, View captureViewForShare, View layoutQR, Book book, String sourceUrl, String sourceTitle) {
        return new SaveQrClickListener(lblQRTip, captureViewForShare, layoutQR, book, sourceUrl, sourceTitle);
    }

    @Override
    public final void onClick(View v) {
        TextView lbl_tip = hintView;
        View capture = captureView;
        View root = qrLayout;
        lbl_tip.setText("长按或扫一扫二维码");
        // The cache has to be enabled and built before getDrawingCache returns a bitmap of the
        // view's current drawing.
        capture.setDrawingCacheEnabled(true);
        capture.buildDrawingCache();
        Bitmap bitmapForShare = capture.getDrawingCache();
        lbl_tip.setText("点击或长按二维码可扩散");
        ShareHelper.shareQrImage(root, book, bitmapForShare, siteUrl, shareText);
        root.setVisibility(View.GONE);
    }
}
