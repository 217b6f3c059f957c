/*
 * Positive button of the add-in install prompt. It downloads the add-in's source; on success it
 * opens the url that raised the prompt in the reader and refreshes the theme. The browser, add-in
 * and url are captured when WebBrowserActivity.checkPlugin builds the dialog.
 */
package org.noear.ddcat.controller.web;

import android.content.DialogInterface;

import org.noear.ddcat.Navigator;
import org.noear.ddcat.model.Addin;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.sited.BookSource;

final class InstallDialogListener implements DialogInterface.OnClickListener {
    private final WebBrowserActivity browser;
    private final Addin plugin;
    private final String url;

    private InstallDialogListener(WebBrowserActivity browser, Addin plugin, String url) {
        this.browser = browser;
        this.plugin = plugin;
        this.url = url;
    }

    public static DialogInterface.OnClickListener create(WebBrowserActivity browser, Addin plugin, String url) {
        return new InstallDialogListener(browser, plugin, url);
    }

    public final void onClick(DialogInterface dialog, int which) {
        AddinClientApi.downloadSource(plugin.url, true, (code, book) -> {
            // Only result code 1 continues; any other code opens nothing and leaves the user on
            // the page.
            if (code == 1) {
                browser.host.backHandler = null;
                BookSource source = book.getSource(url);

                //打开二级阅读（直接打开一级阅读）
                if (browser.pluginsDisabled == true || source.matches(url)) {
                    Navigator.openItem(browser, url, source.getUrl());
                    ThemeManager.refresh();
                } else {
                    Navigator.openItem(browser, url, plugin.homeUrl);
                    ThemeManager.refresh();
                }
            }
        });
    }
}
