/*
 * Section header row. A type below 10 gives a 40dp plain title, and 10 or above gives a 20dp bold
 * one. Headers without a name are hidden. Headers with a url get themed press colors; the others
 * stay transparent.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.Section;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.skin.UCBlock;

public final class SectionHeaderHolder extends BaseViewHolder {
    UCBlock block;
    TextView titleView;

    public SectionHeaderHolder(Context context) {
        super(context, R.layout.item_section_header);

        block = findView(R.id.root);
        titleView = findView(R.id.title);
    }

    @Override
    public void bind(Object data, int position) {
        Section bean = (Section) data;

        titleView.setText(bean.name);

        // The cast assumes the block sits in a LinearLayout.
        LinearLayout.LayoutParams blockLp = (LinearLayout.LayoutParams) block.getLayoutParams();
        if (bean.type < 10) {
            titleView.getPaint().setFakeBoldText(false);
            blockLp.height = ViewUtils.dp2px(40);
        } else {
            titleView.getPaint().setFakeBoldText(true);
            blockLp.height = ViewUtils.dp2px(20);
        }
        block.setLayoutParams(blockLp);

        if (TextUtils.isEmpty(bean.name)) {
            // An empty name hides the whole item, and the block colors are then left unchanged.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(bean.url)) {
                // Fully transparent colors in both states give no press feedback for sections
                // without a url.
                block.pressedColor = Color.parseColor("#00000000");
                block.normalColor = Color.parseColor("#00000000");
            } else {
                block.pressedColor = ThemeManager.colorScheme().accentColor;
                block.normalColor = ThemeManager.current().bgAltColor;
            }
            block.refresh();
        }
    }
}
