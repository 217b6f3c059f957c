/*
 * Binds a book to a text-only list row: the title, a secondary line and a description, with the
 * secondary and description text tinted from the current theme on each bind.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.dao.ThemeManager;

public final class TextItemHolder extends BaseViewHolder<Book2> {
    TextView titleView;
    TextView authorView;
    TextView descView;


    public TextItemHolder(Context context) {
        super(context, R.layout.item_book_text);

        titleView =     findView(R.id.title);
        authorView =    findView(R.id.author);
        descView =      findView(R.id.desc);
    }

    @Override
    public void bind(Book2 item, int pos) {
        titleView.setText(item.title);
        // The secondary line prefers the subtitle, then the labelled author, then extraInfo; the
        // final else clears it so a reused row loses old text.
        if (TextUtils.isEmpty(item.subtitle)) {
            if (!TextUtils.isEmpty(item.author)) {
                authorView.setText("作者：" + item.author);
            } else if (!TextUtils.isEmpty(item.extraInfo)) {
                authorView.setText(item.extraInfo);
            } else {
                authorView.setText("");
            }
        } else {
            authorView.setText(item.subtitle);
        }

        // An empty secondary line is hidden; the description stays visible even when empty.
        if (TextUtils.isEmpty(authorView.getText())) {
            authorView.setVisibility(View.GONE);
        } else {
            authorView.setVisibility(View.VISIBLE);
        }

        descView.setText(item.description);
        authorView.setTextColor(ThemeManager.current().tintAlphaColor);
        descView.setTextColor(ThemeManager.current().tintAlphaColor);


    }
}
