/*
 * Binds a Book2 into a book_item row: its name combined with its intro as the title, its category
 * as the subtitle, and its cover. The cover's box is sized from the aspect ratio of the Book given
 * to the constructor, not from the bound item. The constructor keeps that Book and finds the three
 * views; bind runs for each row and clears the cover before CoverLoader fills it.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.utils.ViewUtils;

public final class CategoryListAdapter extends BaseViewHolder {

    public CategoryListAdapter(Context context, Book item) {
        super(context, R.layout.book_item);
        this.item = item;

        coverView = (ImageView) findView(R.id.cover);
        titleView = (TextView) findView(R.id.title);
        subtitleView = (TextView) findView(R.id.subtitle);
    }

    /**
     * Book supplied at construction; only its coverInfo.aspectRatio is used, so every item bound
     * to this holder gets the same cover shape.
     */
    Book item;

    @Override
    public final void bind(Object data, int dataIndex) {
        final Book2 item = (Book2)data;

        // An intro without '[' is wrapped in brackets, e.g. name "Tale" with intro "Vol 2" gives
        // "Tale [Vol 2]"; an intro that already holds '[' is appended after a space.
        if(TextUtils.isEmpty(item.intro)) {
            titleView.setText(item.name);
        }else {
            if(item.intro.indexOf('[') < 0) {
                titleView.setText(item.name + " [" + item.intro + "]");
            }else {
                titleView.setText(item.name + " " + item.intro);
            }
        }

        subtitleView.setText(item.category);
        subtitleView.setTextColor(ThemeManager.colorScheme().subTextColor);

        //cover 处理
        ViewGroup.LayoutParams cover_pl = coverView.getLayoutParams();
        // A ratio above 1 gets a 60dp height and a proportional width (ratio 1.5 gives 90dp wide);
        // other positive ratios get a 60dp width and a height of width divided by ratio; a ratio
        // of 0 or less falls back to a 60dp square and is never divided by.
        if (this.item.coverInfo.aspectRatio > 0) {
            if (this.item.coverInfo.aspectRatio > 1) {
                cover_pl.height = ViewUtils.dp2px(60);
                cover_pl.width = (int) (cover_pl.height * this.item.coverInfo.aspectRatio);
                coverView.setLayoutParams(cover_pl);
            } else {
                cover_pl.width = ViewUtils.dp2px(60);
                cover_pl.height = (int) (cover_pl.width / this.item.coverInfo.aspectRatio);
                coverView.setLayoutParams(cover_pl);
            }
        } else {
            cover_pl.width = ViewUtils.dp2px(60);
            cover_pl.height = ViewUtils.dp2px(60);
            coverView.setLayoutParams(cover_pl);
        }

        coverView.setImageBitmap(null);
        CoverLoader.load(coverView, item.logo, item.cover);
    }

    //书封
    ImageView coverView;
    //书名
    TextView titleView;
    //書籍的基本信
    TextView subtitleView;
}
