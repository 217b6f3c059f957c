/*
 * Binds a book to a list row with a cover thumbnail: a secondary line is chosen from the book's
 * fields, text is tinted from the current theme, and the cover box is sized from the source's
 * coverRatio before CoverLoader.display fills it.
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
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.sited.BookSource;

public final class CoverItemHolder extends BaseViewHolder<Book2> {
    BookSource source;
    ImageView coverView;
    TextView titleView;
    TextView authorView;
    TextView descView;


    public CoverItemHolder(Context context, BookSource source) {
        super(context, R.layout.item_book_cover);

        this.source = source;

        coverView =     findView(R.id.cover);
        titleView =     findView(R.id.title);
        authorView =    findView(R.id.author);
        descView =      findView(R.id.desc);
    }

    @Override
    public void bind(final Book2 item, final int pos) {

        titleView.setText(item.title);
        // Cleared first so a reused row drops old text when no field applies; the empty line is
        // then hidden.
        authorView.setText("");
        // A subtitle wins; otherwise the labelled author, otherwise extraInfo.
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

        authorView.setTextColor(ThemeManager.current().tintAlphaColor);
        descView.setTextColor(ThemeManager.current().tintAlphaColor);

        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        // Ratios above 1 fix the height at 68dp and widen: 204px at ratio 1.5 gives width 306.
        // Ratios up to 1 fix the width at 90dp: 270px at 0.75 gives height 360. Zero or negative
        // ratios use a 68 by 90dp box.
        if (source.coverRatio > 0) {

            if (source.coverRatio > 1) {
                params.height = ViewUtils.dp2px(68);
                params.width = (int) (params.height * source.coverRatio);
                coverView.setLayoutParams(params);
            } else {
                params.width = ViewUtils.dp2px(90);
                params.height = (int) (params.width / source.coverRatio);
                coverView.setLayoutParams(params);
            }
        } else {
            params.width = ViewUtils.dp2px(68);
            params.height = ViewUtils.dp2px(90);

            coverView.setLayoutParams(params);
        }


        // Clearing first keeps the previous book's cover off screen while the new one loads.
        coverView.setImageBitmap(null);
        CoverLoader.display(coverView, item.coverUrl,item.coverKey);

    }
}
