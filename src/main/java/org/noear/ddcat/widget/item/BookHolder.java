/*
 * Book list row. bind fills the name, the summary and the author in brackets, and tints the
 * secondary lines with the theme's subTextColor. It then loads the cover from logo, with url
 * passed alongside.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;

public final class BookHolder extends BaseViewHolder {

    ImageView coverView;
    TextView titleView;
    TextView subtitleView;
    TextView authorView;

    public BookHolder(Context context) {
        super(context, R.layout.item_book);

        coverView = findView(R.id.image);
        titleView = findView(R.id.title);
        subtitleView = findView(R.id.subtitle);
        authorView = findView(R.id.status);
    }

    @Override
    public void bind(Object data, int position) {
        Book bean = (Book) data;

        titleView.setText(bean.name);
        subtitleView.setText(bean.summary);
        authorView.setText("[by " + bean.author + "]");
        subtitleView.setTextColor(ThemeManager.colorScheme().subTextColor);
        authorView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // Clearing first keeps a recycled row from showing the previous book's cover until the new
        // one loads.
        coverView.setImageBitmap(null);//复位
        CoverLoader.loadInto(coverView, bean.logo, bean.url);
    }
}
