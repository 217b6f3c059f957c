/*
 * Singleton callback for a switch that casts the value to Boolean, passes it to
 * ThemeManager.setDebug and shows one of two toasts.
 */
package org.noear.ddcat.controller.other;

import me.util.callback.Callback;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

/**
 * Shared handler that saves the developer mode switch and toasts the stored state.
 */
final class DebugSwitchHandler implements Callback {
    private static final DebugSwitchHandler INSTANCE = new DebugSwitchHandler();
    private DebugSwitchHandler() {
    }
    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onResult(Object obj){
        Boolean state = (Boolean)obj;

        ThemeManager.setDebug(state);
        // The toast is chosen by reading isDebug back, not from the incoming value, so it shows
        // whatever ThemeManager holds after setDebug returns.
        if (ThemeManager.isDebug()){
            DialogUtils.toast(R.string.hint_dev_open);
        }else{
            DialogUtils.toast(R.string.hint_dev_close);
        }
    }
}
