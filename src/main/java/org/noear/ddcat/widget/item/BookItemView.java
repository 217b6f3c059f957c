package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.utils.ViewUtils;

/**
 * Grid cell for one entry of a book page (layout item_photo_grid): its picture (the entry's url,
 * loaded with its referer), no title. The picture spans the cell width less 30dp, with its height
 * from the site's image ratio.
 */
public final class BookItemView extends BaseViewHolder<ListItem> {
    Book site;

    ImageView imageView;
    TextView titleView;

    public BookItemView(Context context, Book site) {
        super(context, R.layout.item_photo_grid);
        this.site = site;

        imageView = findView(R.id.image);
        titleView = findView(R.id.title);
    }

    @Override
    public void bind(ListItem item, int pos) {
        // No cell shows a title; clearing it keeps text from an earlier bind off a recycled cell.
        titleView.setText("");

        imageView.setImageBitmap(null);
        CoverLoader.displayImage(imageView, item.url, item.referer);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, a 400px cell at density 2 gives 400 - 60 = 340px for the picture.
        int width = right - left - ViewUtils.dp2px(30);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Params are set only when the width changes, so the layout does not loop.
        if (width != lp.width) {
            // Without a ratio the picture is 0.7 as wide as it is high.
            float ratio = site.imageStyle.ratio > 0 ? site.imageStyle.ratio : 0.7f;
            lp.width = width;
            // With the default 0.7, a 340px width gives a height of (int) (340 / 0.7) = 485px.
            lp.height = (int) (width / ratio);
            imageView.setLayoutParams(lp);
        }
    }
}
