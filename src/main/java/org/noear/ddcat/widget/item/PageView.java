package org.noear.ddcat.widget.item;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.model.PageItem;

/**
 * One page of the paged picture reader (SlidePagerAdapter): a view filling the pager with the
 * page's picture, which the reader's imageLoadedListener lays out by the picture scale.
 */
public final class PageView extends FrameLayout {
    final ImageView imageView;

    public PageView(BaseFragment fragment) {
        // The fragment must be attached, since its activity is the view's context.
        super(fragment.getActivity());

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture fills the pager, fitted whole and centred.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the page's picture, loaded with the page it came from as referer. */
    public final void bind(PageItem item) {
        ReaderPager pager = Section1NavigationActivity.navState;
        // A null bitmap leaves the page as it was; the listener hears only loaded pictures.
        CoverLoader.loadBitmap(item.url, item.referer, bitmap -> {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                pager.imageLoadedListener.onLoaded(imageView, bitmap, item);
            }
        });
    }
}
