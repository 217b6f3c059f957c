/*
 * Handles an image load result for one page. With a bitmap of nonzero width, it stores the image
 * size on the page, has the pager lay out the view and marks the page loaded; otherwise the page
 * is marked not loaded. In both cases the pager's fragment is then told to reset its section view.
 */
package org.noear.ddcat.bookload;

import android.graphics.Bitmap;
import android.view.View;

import me.util.func.Listener3;

import org.noear.ddcat.model.PageItem;

final class ImageSizeCallback implements Listener3 {
    private final ReaderPager pager;

    ImageSizeCallback(ReaderPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onLoaded(Object xImageView, Object xBitmap, Object xPageItem) {
        ReaderPager pager = this.pager;
        final View imageView = (View) xImageView;
        final Bitmap bitmap = (Bitmap) xBitmap;
        final PageItem page = (PageItem) xPageItem;

        if (bitmap != null && bitmap.getWidth() > 0) {
            page.imageWidth = bitmap.getWidth();
            page.imageHeight = bitmap.getHeight();
            pager.layoutPage(imageView, page);
            page.loaded = true;
        } else {
            page.loaded = false;
        }

        pager.sectionsView.onSectionReset();
    }
}
