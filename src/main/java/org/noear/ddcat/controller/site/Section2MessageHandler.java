/*
 * Shows the bookmark-saved toast for any message it receives, whatever the message holds. The
 * handler runs on the looper of the thread that constructs it.
 */
package org.noear.ddcat.controller.site;

import android.os.Handler;
import android.os.Message;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;

final class Section2MessageHandler extends Handler {
    final Section2NavigationActivity activity;

    Section2MessageHandler(final Section2NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        DialogUtils.toast(R.string.tip_bookmark_ok);
    }
}
