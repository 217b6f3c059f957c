package org.noear.ddcat.widget.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.model.PageItem;

/**
 * One page of the sideways picture reader (layout cell_pic_click): a screen-wide page with the
 * picture fitted in, handed to the reader's imageLoadedListener once it has arrived.
 */
public final class ListItemView extends BaseViewHolder<PageItem> {
    ImageView imageView;

    public ListItemView(Context context) {
        super(context, R.layout.cell_pic_click, true);

        // Each page is exactly the screen width, so one page fills the sideways list.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(App.getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.MATCH_PARENT));

        imageView = findView(R.id.imgView);
        // The whole picture shows, fitted inside the page and centred.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void bind(PageItem item, int pos) {
        imageView.setImageBitmap(null);
        // The tag tells a late bitmap for an earlier item of this recycled page from the current one.
        imageView.setTag(item);
        ReaderPager pager = Section1NavigationActivity.navState;
        // The picture is loaded with the page it came from as referer.
        CoverLoader.loadBitmap(item.url, item.referer, bitmap -> {
            // The tag holds the item itself, so an identity check keeps two items with the same
            // url apart.
            if (bitmap != null && imageView.getTag() == item) {
                imageView.setImageBitmap(bitmap);
                // The listener hears only a picture that this view still shows.
                pager.imageLoadedListener.onLoaded(imageView, bitmap, item);
            }
        });
    }
}
