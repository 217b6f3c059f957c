/*
 * Handles long presses on AddinRowHolder rows. It asks for confirmation, then deletes the tagged
 * add-in from AddinStore and posts On_Addin_Del with it. It uses the holder only for its context.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.database.AddinStore;

final class AddinRowLongClickListener implements View.OnLongClickListener {
    private final AddinRowHolder holder;

    private AddinRowLongClickListener(AddinRowHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(AddinRowHolder holder) {
        return new AddinRowLongClickListener(holder);
    }

    @Override
    public boolean onLongClick(View v) {
        // The view's tag must be an AddinEvent, as set in AddinRowHolder.bind.
        AddinEvent item = (AddinEvent) v.getTag();

        DialogUtils.confirm(holder.context, R.string.dialog_del_hint,
                ResUtils.getString(R.string.dialog_del_text).replace("{obj}", item.title()),
                R.string.dialog_ok,
                R.string.dialog_cancel,
                (case_ok) -> {
                    if (case_ok) {
                        AddinStore.delete(item.key);
                        EventBus.post("On_Addin_Del", new Object[]{item});
                    }
                });

        // Consumes the long press whether or not the user later confirms.
        return true;
    }
}
