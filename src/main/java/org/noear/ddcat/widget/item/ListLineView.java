package org.noear.ddcat.widget.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.noear.ddcat.App;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.model.PageItem;

/**
 * One picture of the scrolling picture reader (layout cell_pic_flow), loaded with the item's
 * referer. It spans the screen width with its own aspect; until it arrives the row is a screen
 * width high.
 */
public final class ListLineView extends BaseViewHolder<PageItem> {
    ImageView imageView;

    public ListLineView(Context context) {
        super(context, R.layout.cell_pic_flow, true);

        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = findView(R.id.imgView);
    }

    @Override
    public void bind(PageItem item, int pos) {
        itemView.setSelected(item.selected);

        int width = App.getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = width;
        imageView.setLayoutParams(lp);

        imageView.setImageBitmap(null);
        // The tag tells a late bitmap for an earlier item of this recycled row from the current one.
        imageView.setTag(item);
        CoverLoader.loadBitmap(item.url, item.referer, bitmap -> {
            if (bitmap != null && imageView.getTag() == item && bitmap.getWidth() > 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = (int) (width * (long) bitmap.getHeight() / bitmap.getWidth());
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
