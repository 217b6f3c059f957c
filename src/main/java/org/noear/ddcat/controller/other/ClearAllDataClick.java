/*
 * Asks for confirmation, then with a loading dialog up runs CoverLoader.clearAll through
 * DelayedExecutor and ends with a done toast; declining the dialog does nothing.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;

final class ClearAllDataClick implements View.OnClickListener {
    private final SettingsController owner;
    private ClearAllDataClick(SettingsController owner) {
        this.owner = owner;
    }
    public static View.OnClickListener create(SettingsController owner) {
        return new ClearAllDataClick(owner);
    }

    @Override
    public final void onClick(View v){
        DialogUtils.confirm(owner.host, R.string.dialog_txt_del_logo_cache, R.string.btn_ok, R.string.btn_cancel, b -> {
            if (b) {
                DialogUtils.showLoading(owner.host, R.string.hint_do_del);
                // The clearing runs inside the scheduled task, so showLoading has already been
                // called when it starts, and hideLoading and the toast come only after clearAll
                // returns.
                DelayedExecutor.schedule(100, () -> {

                    CoverLoader.clearAll();

                    DialogUtils.hideLoading(owner.host);
                    DialogUtils.toast(R.string.state_del);
                });
            }
        });
    }
}
