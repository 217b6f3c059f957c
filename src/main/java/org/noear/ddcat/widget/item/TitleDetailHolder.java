/*
 * Text-only book row. The title combines the name and status, and the detail line shows the
 * summary in subTextColor.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.dao.ThemeManager;

public final class TitleDetailHolder extends BaseViewHolder {
    TextView titleView;
    TextView detailView;

    public TitleDetailHolder(Context context) {
        super(context, R.layout.item_title_detail);

        titleView = findView(R.id.title);
        detailView = findView(R.id.detail);
    }

    @Override
    public void bind(Object data, int position) {
        Book2 bean = (Book2) data;

        // An empty or null status shows the name alone.
        if (TextUtils.isEmpty(bean.status)) {
            titleView.setText(bean.name);
        } else {
            // A status without '[' is bracketed, so "new" gives "Name [new]". A status that
            // already holds '[' is appended after a space.
            if (bean.status.indexOf('[') < 0) {
                titleView.setText(bean.name + " [" + bean.status + "]");
            } else {
                titleView.setText(bean.name + " " + bean.status);
            }
        }

        detailView.setText(bean.summary);

        detailView.setTextColor(ThemeManager.colorScheme().subTextColor);
    }
}
