/*
 * After a refresh reports state 1, builds one message from the update counts of the four item
 * groups of a SectionBuckets, each labelled with its own title string. If the message is not
 * empty, it shows a confirm dialog on the fragment's host, and the answer goes to
 * ConfirmResultCallback. Any other state shows nothing.
 */
package org.noear.ddcat.dao;

import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.sectionbucket.SectionBuckets;
import org.noear.ddcat.utils.ResUtils;

final class ShowWarningCallback implements Callback {
    private final SectionBuckets info;
    private final BaseFragment controller;

    ShowWarningCallback(SectionBuckets info, BaseFragment controller) {
        this.info = info;
        this.controller = controller;
    }

    @Override
    public final void onResult(Object stateObj) {
        SectionBuckets info = this.info;
        BaseFragment controller = this.controller;
        int state = (((Integer) stateObj).intValue());

        if (state == 1) {
            StringBuilder sb = new StringBuilder();
            AddinClientApi.appendUpdateCount(info.primaryItems, sb, ResUtils.getString(R.string.m_title_last_books));
            AddinClientApi.appendUpdateCount(info.secondaryItems, sb, ResUtils.getString(R.string.m_title_playlist));
            AddinClientApi.appendUpdateCount(info.tertiaryItems, sb, ResUtils.getString(R.string.m_title_favorite));
            AddinClientApi.appendUpdateCount(info.otherItems, sb, ResUtils.getString(R.string.m_title_downloaded));

            // An empty builder means no group appended anything, so no dialog is shown.
            if (sb.length() > 0) {
                DialogUtils.confirm(controller.host,
                        R.string.book_shelf_update_title,
                        sb.toString(),
                        R.string.book_shelf_display_shelf,
                        R.string.book_shelf_cancel,
                        new ConfirmResultCallback(controller));
            }
        }
    }
}
