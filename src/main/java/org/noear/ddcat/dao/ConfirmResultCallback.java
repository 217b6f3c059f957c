/*
 * Answer handler for a confirm dialog: true calls Navigator.openBuiltin with 999 from the
 * fragment, false does nothing, and a null answer fails on unboxing.
 */
package org.noear.ddcat.dao;

import me.util.callback.Callback;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.controller.BaseFragment;

final class ConfirmResultCallback implements Callback {
    private final BaseFragment controller;

    ConfirmResultCallback(BaseFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object resultObj) {
        BaseFragment controller = this.controller;

        if ((((Boolean) resultObj).booleanValue())) {
            Navigator.openBuiltin(controller, 999);
        }
    }
}
