package org.noear.ddcat.widget.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.Addin;

/**
 * Row of the site store (layout cell_addin) with the site's actions. A click on the action button
 * sends action 1 (install or update, or switch a downloaded site on or off); a long press on the
 * row or the button sends action 3 (delete). The listener gets the site and the action.
 */
public final class ActionDialog extends BaseViewHolder<Addin> {
    final OnItemClickListener<Addin, Integer> actionListener;

    ImageView logoView;
    TextView titleView;
    TextView authorView;
    TextView actionButton;

    public ActionDialog(Context context, OnItemClickListener<Addin, Integer> actionListener) {
        super(context, R.layout.cell_addin);
        this.actionListener = actionListener;

        logoView = findView(R.id.logo);
        titleView = findView(R.id.title);
        authorView = findView(R.id.author);
        actionButton = findView(R.id.btn);
    }

    @Override
    public void bind(Addin item, int pos) {
        titleView.setText(item.title);
        authorView.setText("[by " + item.author + "]");
        authorView.setTextColor(ThemeManager.colorScheme().subTextColor);

        // The button names what action 1 will do; an installed site shows its state instead.
        if (item.hasUpdate) {
            // An available update outranks the installed state, since it is checked first.
            actionButton.setText(R.string.btn_update);
        } else if (item.downloaded && item.installedTime > 0) {
            actionButton.setText(R.string.state_install);
        } else {
            actionButton.setText(R.string.btn_install);
        }

        // Clearing the old logo first keeps a recycled row from showing the previous site's
        // picture until this one loads.
        logoView.setImageBitmap(null);
        CoverLoader.displayImage(logoView, item.logo, item.url);

        // Listeners are set again on every bind so they carry this row's current site, not the one
        // it showed before it was recycled.
        actionButton.setOnClickListener(ItemClickListener.create(this, item));
        actionButton.setOnLongClickListener(ItemLongClickHandler.create(this, item));
        itemView.setOnLongClickListener(ItemLongClickListener.create(this, item));
    }

    /**
     * What action 1 does is decided by the listener from the site's state.
     */
    static void install(ActionDialog row, Addin item) {
        row.actionListener.onItemClick(item, 1);
    }

    /** Returns true, so the long press does not also click. */
    static boolean delete(ActionDialog row, Addin item) {
        row.actionListener.onItemClick(item, 3);
        return true;
    }
}
