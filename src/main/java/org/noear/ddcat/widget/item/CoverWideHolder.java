/*
 * Binds a book to a wide row whose cover spans the row: text lines are chosen as in the other book
 * holders, empty author and description lines are hidden, and the cover loads asynchronously.
 * resizeCover sizes the cover from the row width and runs both when a bitmap arrives and on each
 * layout change of the row.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.BookSource;

public final class CoverWideHolder extends BaseViewHolder<Book2> {
    BookSource source;
    ImageView coverView;
    TextView titleView;
    TextView authorView;
    TextView descView;


    public CoverWideHolder(Context context, BookSource source) {
        super(context, R.layout.item_book_cover_wide);

        this.source = source;

        coverView =     findView(R.id.cover);
        titleView =     findView(R.id.title);
        authorView =    findView(R.id.author);
        descView =      findView(R.id.desc);
    }

    @Override
    public void bind(final Book2 item, final int pos) {

        titleView.setText(item.title);
        authorView.setText("");
        if (TextUtils.isEmpty(item.subtitle)) {
            if (!TextUtils.isEmpty(item.author)) {
                authorView.setText("作者：" + item.author);
            } else if (!TextUtils.isEmpty(item.extraInfo)) {
                authorView.setText(item.extraInfo);
            }
        } else {
            authorView.setText(item.subtitle);
        }
        descView.setText(item.description);

        if (TextUtils.isEmpty(authorView.getText())) {
            authorView.setVisibility(View.GONE);
        } else {
            authorView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(descView.getText())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
        }

        authorView.setTextColor(ThemeManager.current().tintAlphaColor);
        descView.setTextColor(ThemeManager.current().tintAlphaColor);

        coverView.setImageBitmap(null);
        // The tag lets the load callback drop a bitmap that arrives after this holder was rebound
        // to another book.
        coverView.setTag(item);
        CoverLoader.load(item.coverUrl, item.coverKey ,(cover) -> {
            if(cover != null && coverView.getTag() == item){
                // Before the first layout the row width is 0 and resizeCover returns at once;
                // onLayoutChange resizes later.
                resizeCover(this.itemView.getWidth());
                coverView.setImageBitmap(cover);
            }
        });
    }



    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        resizeCover(right-left);
    }

    private void resizeCover(int width){

        if(width <= 0){
            return;
        }

        int coverWidth = width - ViewUtils.dp2px(30);

        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        // Returns when the width already matches, so setting layout params, which requests another
        // layout and another onLayoutChange, does not repeat.
        if (coverWidth == params.width) {
            return;
        }


        // The cover is the row width less 30dp; its height is width / coverRatio, or width / 2
        // without a ratio. A 1080px row with 30dp as 90px gives 990 wide, and 660 high at ratio
        // 1.5 or 495 high without one.
        if (source.coverRatio > 0) {
            params.width = coverWidth;
            params.height = (int) (params.width / source.coverRatio);
            coverView.setLayoutParams(params);
        } else {
            params.width = coverWidth;
            params.height = (int) (params.width / 2.0);

            coverView.setLayoutParams(params);
        }
    }
}
