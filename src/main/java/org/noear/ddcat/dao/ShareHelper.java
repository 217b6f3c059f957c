/*
 * Builds and shares a QR card for a book's site. setupShareQr renders a QR code for a jump link
 * that carries the encoded site URL and shows the layout. It wires three listeners: tapping the
 * layout hides it, tapping the QR captures another view and shares that, and long-pressing shares
 * the bare QR bitmap. Both share paths end in shareQrImage, which writes the bitmap as JPEG to one
 * fixed file and opens a chooser whose text is tagged by the site's type.
 */
package org.noear.ddcat.dao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.utils.QrCodeUtils;
import org.noear.ddcat.utils.UrlEncoder;

public final class ShareHelper {
    /**
     * 分享二维码, 包括渲染 事件绑定等
     */
    public static void setupShareQr(View captureViewForShare, View layoutQR, Book book, String siteUrl, String shareText) {
        final Bitmap qrBitmap = QrCodeUtils.create("http://share.example/jump/?sited=" + UrlEncoder.encode(siteUrl));
        final ImageView imgQR = layoutQR.findViewById(R.id.img_qr);
        imgQR.setImageBitmap(qrBitmap);

        final TextView lblQRTip = layoutQR.findViewById(R.id.lbl_tip);
        layoutQR.setVisibility(View.VISIBLE);
        layoutQR.setOnClickListener(HideOnClickListener.forView(layoutQR));
        imgQR.setOnClickListener(SaveQrClickListener.create(lblQRTip, captureViewForShare, layoutQR, book, siteUrl, shareText));
        imgQR.setOnLongClickListener(ShareLongClickListener.create(layoutQR, book, qrBitmap, siteUrl, shareText));
    }

    static void shareQrImage(View root, Book book, Bitmap bitmapForShare, String siteUrl, String sourceUrl) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // storage is used instead.
        File outDir = App.getContext().getExternalFilesDir(null);
        if (outDir == null) {
            outDir = App.getContext().getFilesDir();
        }

        // The file name is the same every time, so each share overwrites the previous image.
        File path = new File(outDir, "share_qr.jpg");

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            bitmapForShare.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // A write failure only prints the stack trace, and the share still goes ahead.
            e.printStackTrace();
        }

        File file = new File(outDir, "share_qr.jpg");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // FileProvider.getUriForFile needs a provider declared with this authority whose paths
        // cover the chosen directory, otherwise it throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(App.getContext(), "org.noear.ddcat.files", file));

        // dtype picks the tag: for example 3 gives #动画#, and any value outside 2 to 7 falls
        // through to #漫画#.
        int dtype = book.getSite(siteUrl).getType();
        String tag2 = "#" + (dtype == 2 ? "轻小说" :
                (dtype == 3 ? "动画" :
                        (dtype == 4 ? "图片" :
                                (dtype == 5 ? "周边" :
                                        (dtype == 6 ? "资讯" :
                                                (dtype == 7 ? "视频" : "漫画")))))) + "#";

        String content = tag2 + sourceUrl;

        intent.putExtra(Intent.EXTRA_SUBJECT, "多多猫");
        intent.putExtra(Intent.EXTRA_TEXT, "#多多猫app# " + content);
        // NEW_TASK is set because the intent may be started from a non-activity context; the app that
        // is picked may read the card.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is started from the root view's context.
        root.getContext().startActivity(Intent.createChooser(intent, "扩散到"));
    }

}
