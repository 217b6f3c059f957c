package org.noear.ddcat.controller.other;

import android.view.View;

import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.database.DownloadDao;

/**
 * After confirmation, clears tasks, download data, download cache and the cover cache.
 */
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
        DialogUtils.confirm(owner.host, 2131230770, 2131230741, 2131230726, y -> {
            if (y) {
                DialogUtils.showLoading(owner.host, 2131230821);
                DelayedExecutor.schedule(100,  ()->{

                    // Tasks are cleared before the download records they may use.
                    TaskScheduler.clearTasks();
                    DownloadDao.clearData();
                    DownloadDao.clearCache();
                    CoverLoader.clearCache();

                    DialogUtils.hideLoading(owner.host);
                    DialogUtils.toast(2131230926);
                });
            }
        });
    }
}
