/*
 * After confirmation, reads all downloaded items from DownloadDao and starts a SourceListAction
 * over them with a progress record and a completion action; the loading dialog shown first is
 * hidden only by that completion action.
 */
package org.noear.ddcat.controller.other;

import android.view.View;

import java.util.List;

import me.base.callback.EventData;
import me.base.callback.Action;
import org.noear.ddcat.R;
import org.noear.ddcat.model.DownedItem;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.SourceListAction;
import org.noear.ddcat.dao.database.DownloadDao;

final class ClearCacheClick2 implements View.OnClickListener {
    private final SettingsController owner;
    private ClearCacheClick2(SettingsController owner) {
        this.owner = owner;
    }
    public static View.OnClickListener create(SettingsController owner) {
        return new ClearCacheClick2(owner);
    }

    @Override
    public final void onClick(View v){
        DialogUtils.confirm(owner.host, R.string.dialog_txt_del_all_cache, R.string.btn_ok, R.string.btn_cancel, b -> {
            if (b) {
                DialogUtils.showLoading(owner.host, R.string.hint_do_del);

                // Not run here; it is handed to the task, which decides when the loader is hidden
                // and the done toast shown.
                Action act = ()->{

                    DialogUtils.hideLoading(owner.host);
                    DialogUtils.toast(R.string.state_del);
                };

                List<DownedItem> downedItems = DownloadDao.getAll();

                EventData eventData = new EventData();
                // The list starts at done 0, and total is the number of items; with no
                // items, total is 0.
                eventData.done = 0;
                eventData.total = downedItems.size();
                eventData.task = new SourceListAction(eventData,act,downedItems);

                // Started at once inside the confirm callback, with no delay as in the other clear
                // actions.
                eventData.task.run();
            }
        });
    }
}
