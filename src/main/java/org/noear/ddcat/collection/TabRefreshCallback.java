/*
 * Handles the result of a source download that UrlRouter starts. On code 1 it opens the downloaded
 * add-in and refreshes the theme state, and outside night mode it posts the new add-in on the
 * event bus.
 */
package org.noear.ddcat.collection;

import me.util.callback.OnItemClickListener;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.utils.EventBus;

final class TabRefreshCallback implements OnItemClickListener {
    private final BaseFragment controller;

    TabRefreshCallback(BaseFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(Object obj, Object obj2) {
        BaseFragment controller = this.controller;
        // obj must be a boxed Integer, and obj2 a Book; any code other than 1 does nothing.
        int code = (int) obj;
        Book book = (Book) obj2;

        if (code == 1) {
            Navigator.openAddin(controller, book.url, book.type);
            ThemeManager.refresh();
            // The home menu beside this screen (tablet) or behind it lists the new site; private
            // mode lists none.
            if (!ThemeManager.isNightMode()) {
                EventBus.post("On_Addin_Add", new AddinEvent(book));
            }
        }
    }
}
