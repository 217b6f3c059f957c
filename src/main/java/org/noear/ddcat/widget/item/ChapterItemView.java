package org.noear.ddcat.widget.item;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.site.Book4NavigationActivity;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.model.PageItem;

/**
 * One picture of the Book4 list (layout cell_pic4), loaded with the book's url as referer. The
 * picture spans parentWidth with its own aspect; until it arrives the row is parentHeight high.
 */
public final class ChapterItemView extends BaseViewHolder<PageItem> {
    /** Size of the list, set by the activity whenever its width changes. */
    public static int parentWidth;
    /**
     * Height of each row until its picture arrives.
     */
    public static int parentHeight;

    ImageView imageView;

    public ChapterItemView(Book4NavigationActivity activity) {
        super(activity, R.layout.cell_pic4, true);

        imageView = findView(R.id.imgView);
    }

    @Override
    public void bind(PageItem item, int pos) {
        itemView.setSelected(item.selected);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = parentWidth;
        lp.height = parentHeight;
        imageView.setLayoutParams(lp);

        imageView.setImageBitmap(null);
        // The tag tells a late bitmap for an earlier item of this recycled row from the current one.
        imageView.setTag(item.url);
        // The callback can run after this row has been bound to another item, hence the tag check.
        CoverLoader.loadBitmap(item.url, Book4NavigationActivity.sharedBook.url, bitmap -> {
            // A zero width would divide by zero below.
            if (bitmap != null && item.url.equals(imageView.getTag()) && bitmap.getWidth() > 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = parentWidth;
                // The product is taken in long so a wide list and a tall picture cannot overflow
                // int. For example, 1080 wide with an 800x1200 bitmap gives 1080 * 1200 / 800 =
                // 1620.
                params.height = (int) (parentWidth * (long) bitmap.getHeight() / bitmap.getWidth());
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
