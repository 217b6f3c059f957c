/*
 * Category list row. It marks the current category with a check sign, colors names by current or
 * active state, and shows the author line only when one exists.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.CategoryItem;
import org.noear.ddcat.dao.ThemeManager;

public final class CategoryHolder extends BaseViewHolder {
    TextView nameView;
    TextView authorView;

    public CategoryHolder(Context context) {
        super(context, R.layout.item_category);
        nameView = findView(R.id.title);
        authorView = findView(R.id.sub_text);
    }

    @Override
    public void bind(Object data, int position) {
        CategoryItem bean = (CategoryItem) data;

        // The current category always uses textColor. Other categories use it only when active,
        // and subTextColor otherwise.
        if (bean.id == ThemeManager.currentCategoryId()) {
            nameView.setText(bean.name + "  \u221A");
            nameView.setTextColor(ThemeManager.colorScheme().textColor);
        } else {
            nameView.setText(bean.name);

            if (bean.active) {
                nameView.setTextColor(ThemeManager.colorScheme().textColor);
            } else {
                nameView.setTextColor(ThemeManager.colorScheme().subTextColor);
            }
        }


        if (!TextUtils.isEmpty(bean.author)) {
            authorView.setText("by " + bean.author);
        }else{
            authorView.setText("");
        }
    }
}
