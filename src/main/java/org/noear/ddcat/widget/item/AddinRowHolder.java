/*
 * Shows one add-in entry as a list row. bind sets colors by type, fills title and detail, and tags
 * the row with the entry. The tag is read by the click listener and by the long-press delete in
 * AddinRowLongClickListener.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.widget.skin.UCBlock;

public final class AddinRowHolder extends BaseViewHolder{

    Context context;
    View.OnClickListener clickListener;

    UCBlock block;
    TextView titleView;
    TextView detailView;

    public AddinRowHolder(Context context, View.OnClickListener listener) {
        super(context, R.layout.item_row_addin);
        this.context = context;
        this.clickListener = listener;

        block = findView(R.id.root);
        titleView = findView(R.id.label);
        detailView = findView(R.id.desc);
    }

    @Override
    public void bind(Object data, int position) {
        AddinEvent addin = (AddinEvent) data;

        ColorScheme scheme = ThemeManager.colorScheme();
        // Unlike the card holder, this row ignores AddinEvent.opacity: non-999 types always use
        // the alternate background.
        if (addin.type == 999) {
            block.normalColor = scheme.bgColor;
            block.pressedColor = scheme.textColor;
        }else {
            block.normalColor = ThemeManager.current().bgAltColor;
            block.pressedColor = ThemeManager.colorScheme().textColor;
        }
        block.refresh();

        if(addin.type == 999){
            titleView.setText("");
        }else{
            titleView.setText(addin.title());
        }

        // Passes false where the card holder passes true.
        detailView.setText(addin.detail(false));

        block.setTag(addin);
        block.setOnClickListener(clickListener);
        // A new listener is created on every bind; it reads the entry from the block tag set
        // above.
        block.setOnLongClickListener(AddinRowLongClickListener.create(this));
    }
}
