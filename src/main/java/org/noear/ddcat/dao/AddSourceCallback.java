/*
 * Handles the result of loading a site definition. It always closes the loading dialog first. On
 * status 1 it passes the Book to next, calls ThemeManager.flush, and then either shows a success
 * toast (silent) or posts an On_Addin_Add event carrying an AddinEvent. Any other status only
 * shows a failure toast, and next is never called.
 */
package org.noear.ddcat.dao;

import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;

final class AddSourceCallback implements OnItemClickListener {
    private final BaseActivity controller;
    private final Callback next;
    private final boolean silent;

    AddSourceCallback(BaseActivity controller, Callback next, boolean silent) {
        this.controller = controller;
        this.next = next;
        this.silent = silent;
    }

    @Override
    public final void onItemClick(Object statusObj, Object sourceObj) {
        BaseActivity controller = this.controller;
        Callback next = this.next;
        boolean silent = this.silent;
        // Both arguments are cast unchecked: the status must be a non-null Integer and the source
        // a Book, or the cast or the unboxing throws.
        int status = (((Integer) statusObj).intValue());
        Book source = ((Book) sourceObj);

        DialogUtils.hideLoading(controller);
        if (status == 1) {
            next.onResult(source);

            ThemeManager.flush();

            if (silent) {
                DialogUtils.toast(R.string.tip_source_ok);
            } else {
                EventBus.post("On_Addin_Add", new Object[]{new AddinEvent(source)});
            }
        } else {
            DialogUtils.toast(R.string.tip_source_fail);
        }
    }
}
