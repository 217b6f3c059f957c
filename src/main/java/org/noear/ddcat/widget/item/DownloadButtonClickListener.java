/*
 * Handles the download row's action button. State 0 reports action code 3 to the holder's
 * callback, states 1 and 2 report code 4, and any other state does nothing.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.ContextInfo;

final class DownloadButtonClickListener implements View.OnClickListener {
    private final DownloadHolder holder;

    private DownloadButtonClickListener(DownloadHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(DownloadHolder holder) {
        return new DownloadButtonClickListener(holder);
    }

    @Override
    public final void onClick(View v) {
        // Reads the ContextInfo tagged on the button in DownloadHolder.bind.
        ContextInfo entity = (ContextInfo) v.getTag();
        if (entity.state == 0) {
            holder.callback.onItemClick(entity, 3);
        } else if (entity.state == 1 || entity.state == 2) {
            holder.callback.onItemClick(entity, 4);
        }
    }
}
