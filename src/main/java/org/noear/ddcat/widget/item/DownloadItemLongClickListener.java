/*
 * Handles row long presses for DownloadHolder. It reports the tagged ContextInfo to the holder's
 * callback with code 2.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.ContextInfo;

final class DownloadItemLongClickListener implements View.OnLongClickListener {
    private final DownloadHolder holder;

    private DownloadItemLongClickListener(DownloadHolder holder) {
        this.holder = holder;
    }

    public static View.OnLongClickListener create(DownloadHolder holder) {
        return new DownloadItemLongClickListener(holder);
    }

    @Override
    public final boolean onLongClick(View v) {
        ContextInfo entity = (ContextInfo) v.getTag();
        holder.callback.onItemClick(entity, 2);
        // Consumes the long press so the row click (code 1) is not also sent.
        return true;
    }
}
