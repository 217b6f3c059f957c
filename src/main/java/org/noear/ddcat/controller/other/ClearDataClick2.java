/*
 * After confirmation and with a loading dialog showing, clears scheduled tasks, download data,
 * download cache and cover cache in a delayed task, then hides the loader and toasts.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.R;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.database.DownloadDao;

final class ClearDataClick2 implements View.OnClickListener {
    private final SettingsController owner;
    private ClearDataClick2(SettingsController owner) {
        this.owner = owner;
    }
    public static View.OnClickListener create(SettingsController owner) {
        return new ClearDataClick2(owner);
    }

    @Override
    public final void onClick(View v){
        DialogUtils.confirm(owner.host, R.string.dialog_txt_del_all_offline, R.string.btn_ok, R.string.btn_cancel, y -> {
            if (y) {
                DialogUtils.showLoading(owner.host, R.string.hint_do_del);
                DelayedExecutor.schedule(100,  ()->{

                    // The four clears run one after another in this order on the same scheduled
                    // task; if one throws, the later clears, hideLoading and the toast are
                    // skipped.
                    TaskScheduler.clearTasks();
                    DownloadDao.clearData();
                    DownloadDao.clearCache();
                    CoverLoader.clearCache();

                    DialogUtils.hideLoading(owner.host);
                    DialogUtils.toast(R.string.state_del);
                });
            }
        });
    }
}
