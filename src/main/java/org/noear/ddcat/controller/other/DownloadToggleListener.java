/*
 * Switch callback that stores the download setting through ThemeManager and confirms with the
 * generic state message; one shared instance is returned by getInstance.
 */
package org.noear.ddcat.controller.other;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

import me.util.callback.Callback;

final class DownloadToggleListener implements Callback {
    private static final DownloadToggleListener INSTANCE = new DownloadToggleListener();

    private DownloadToggleListener() {
    }

    public final void onResult(Object val) {
        // A non-Boolean value throws ClassCastException before anything is stored.
        Boolean checked = (Boolean)val;
        ThemeManager.setDownloadEnabled(checked);
        DialogUtils.showMessage(R.string.state_setting);
    }

    public static Callback getInstance() {
        return INSTANCE;
    }
}
