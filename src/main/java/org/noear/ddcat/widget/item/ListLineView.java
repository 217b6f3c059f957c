package org.noear.ddcat.widget.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.noear.ddcat.R;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.controller.site.Section1NavigationActivity;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.model.PageItem;

/**
 * One picture of the scrolling picture reader (layout cell_pic_flow), loaded with the item's
 * referer. The reader lays it out (ReaderPager.layoutPage): a page the size of the screen until
 * the picture arrives, then the screen width with the picture's aspect.
 */
public final class ListLineView extends BaseViewHolder<PageItem> {
    ImageView imageView;

    public ListLineView(Context context) {
        super(context, R.layout.cell_pic_flow, true);

        // The row follows the list width; its height comes from what layoutPage gives the picture.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = findView(R.id.imgView);
    }

    @Override
    public void bind(PageItem item, int pos) {
        // The selected state comes from the item, since recycled rows keep the last one set.
        itemView.setSelected(item.selected);

        ReaderPager pager = Section1NavigationActivity.navState;
        // The placeholder size is set before loading so the row has its size while the picture is
        // on its way.
        pager.layoutPage(imageView, item);

        imageView.setImageBitmap(null);
        // The tag tells a late bitmap for an earlier item of this recycled row from the current one.
        imageView.setTag(item);
        CoverLoader.loadBitmap(item.url, item.referer, bitmap -> {
            // The tag holds the item itself, so an identity check keeps two items with the same
            // url apart.
            if (bitmap != null && imageView.getTag() == item) {
                imageView.setImageBitmap(bitmap);
                pager.imageLoadedListener.onLoaded(imageView, bitmap, item);
            }
        });
    }
}
