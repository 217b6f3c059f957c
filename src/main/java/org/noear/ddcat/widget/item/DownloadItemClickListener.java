/*
 * Handles row clicks for DownloadHolder. It reports the tagged ContextInfo to the holder's
 * callback with code 1, whatever the download state.
 */
package org.noear.ddcat.widget.item;

import android.view.View;

import org.noear.ddcat.model.ContextInfo;

final class DownloadItemClickListener implements View.OnClickListener {
    private final DownloadHolder holder;

    private DownloadItemClickListener(DownloadHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(DownloadHolder holder) {
        return new DownloadItemClickListener(holder);
    }

    @Override
    public final void onClick(View v) {
        // The tag is set on the row root in DownloadHolder.bind.
        ContextInfo bEntity = (ContextInfo) v.getTag();
        holder.callback.onItemClick(bEntity, 1);
    }
}
