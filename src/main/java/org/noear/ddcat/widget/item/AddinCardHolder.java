/*
 * Shows one add-in entry as a card and offers deletion on long press. bind picks theme colors,
 * fills title and detail, and shows either the colored block or, when covers are on and a logo
 * exists, only the cover. Both views carry the entry as their tag, so the shared click listener
 * and onLongClick read it back. Confirming the dialog deletes the entry from AddinStore and posts
 * On_Addin_Del.
 */
package org.noear.ddcat.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.widget.skin.UCBlock;

public final class AddinCardHolder extends BaseViewHolder implements View.OnLongClickListener {

    Context context;
    View.OnClickListener clickListener;

    UCBlock block;
    ImageView coverView;
    TextView titleView;
    TextView detailView;

    public AddinCardHolder(Context context, View.OnClickListener listener) {
        super(context, R.layout.item_addin_card);
        this.context = context;
        this.clickListener = listener;

        block = findView(R.id.block);
        coverView = findView(R.id.cover);
        titleView = findView(R.id.label);
        detailView = findView(R.id.desc);
    }

    @Override
    public void bind(Object data, int position) {
        final AddinEvent addin = (AddinEvent) data;
        final ColorScheme scheme = ThemeManager.colorScheme();

        // Type 999 gets the scheme background and no title. Other types use a translucent text
        // color when AddinEvent.opacity is below 1, and the alternate background otherwise.
        if (addin.type == 999) {
            block.normalColor = scheme.bgColor;
            block.pressedColor = scheme.textColor;
        }else {
            if (AddinEvent.opacity < 1) {
                block.normalColor = ThemeManager.current().textColor("99");
            } else {
                block.normalColor = ThemeManager.current().bgAltColor;
            }

            block.pressedColor = ThemeManager.colorScheme().textColor;
        }
        // Applies the colors just set; without it a recycled block would keep the old ones.
        block.refresh();

        if(addin.type != 999) {
            titleView.setText(addin.title());
        }else{
            titleView.setText("");
        }

        detailView.setText(addin.detail(true));

        // Both listeners cast getTag() back to AddinEvent, so each view needs the entry as its
        // tag.
        block.setTag(addin);
        coverView.setTag(addin);
        block.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
        block.setOnLongClickListener(this);
        coverView.setOnLongClickListener(this);

        // The else branch restores the block for recycled views that last showed a cover.
        if (ThemeManager.showCovers() && !TextUtils.isEmpty(addin.logo)) {
            block.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);

            CoverLoader.loadInto(coverView, addin.logo, null);
        } else {
            block.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLongClick(View value) {
        AddinEvent item = (AddinEvent) value.getTag();

        // {obj} in the dialog text becomes the entry title. The delete and the event run only on
        // confirm.
        DialogUtils.confirm(context, R.string.dialog_del_hint,
                ResUtils.getString(R.string.dialog_del_text).replace("{obj}", item.title()),
                R.string.dialog_ok,
                R.string.dialog_cancel,
                (case_ok) -> {
                    if (case_ok) {
                        AddinStore.delete(item.key);
                        EventBus.post("On_Addin_Del", new Object[]{item});
                    }
                });

        // Returning true consumes the long press.
        return true;
    }
}
