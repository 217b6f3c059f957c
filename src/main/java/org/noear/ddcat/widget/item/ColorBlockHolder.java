/*
 * Shows one colour scheme as a preview tile: the top and bottom bars take the scheme's two
 * background colours, the title names it by id, and the block is tinted to mark whether it is the
 * active scheme.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.widget.skin.UCBlock;

public final class ColorBlockHolder extends BaseViewHolder<ColorScheme> {
    UCBlock blockView;
    LinearLayout topBar;
    LinearLayout bottomBar;
    TextView titleView;

    public ColorBlockHolder(Context context) {
        super(context, R.layout.item_color_block);

        blockView =    findView(R.id.block);
        topBar =       findView(R.id.bar_top);
        bottomBar =    findView(R.id.bar_bottom);
        titleView =    findView(R.id.title);
    }

    @Override
    public void bind(final ColorScheme data, final int pos) {
        super.bind(data, pos);

        topBar.setBackgroundColor(data.bgColor);
        bottomBar.setBackgroundColor(data.bgAltColor);

        // Ids of zero or below are labelled as the default scheme.
        if (data.id > 0) {
            titleView.setText("配色" + data.id);
        } else {
            titleView.setText("默认");
        }

        // The active scheme's block takes the active subTextColor and every other block takes the
        // active bgColor, so the current choice stands out.
        if (data.id == ThemeManager.colorScheme().id) {
            ThemeManager.current();
            blockView.normalColor = ThemeManager.colorScheme().subTextColor;
        } else {
            blockView.normalColor = ThemeManager.colorScheme().bgColor;
        }

        blockView.refresh();
    }
}
