/*
 * The about screen. onStart fills the version line from a string resource plus
 * AppConfig.versionName(), a fixed sited label, and an underlined home URL, coloured with the
 * current theme's text colour. openLink asks for confirmation before opening a LinkInfo url and
 * shows a hint instead when the url is empty. loadData pads the root view for the status bar,
 * taking the navigation-bar flag from ThemeManager.
 */
package org.noear.ddcat.controller.other;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.LinkInfo;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.skin.UCText;

public class AboutPage extends BaseFragment {
    TextView versionView;
    UCText siteView;
    TextView linkView;
    View rootView;

    // Opens the link after the user confirms; without a link only a notice is shown
    static void openLink(AboutPage page, LinkInfo info) {
        // TextUtils.isEmpty treats both null and an empty url as having no link.
        if (!TextUtils.isEmpty(info.url)) {
            // The url opens only when the dialog reports true; cancelling does nothing further.
            DialogUtils.showConfirm(page.host, R.string.dialog_txt_app_new, R.string.btn_ok, R.string.btn_cancel, confirmed -> {
                if (confirmed) {
                    Navigator.openUrl(page.host, info.url);
                }
            });
        } else {
            DialogUtils.showToast(R.string.hint_app_no_new);
        }
    }

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(rootView, false, ThemeManager.isTranslucentNav());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes this page from the On_Theme_Change subscribers when it is destroyed.
        EventBus.unsubscribe("On_Theme_Change", this);
    }

    @Override
    public void onStart() {
        super.onStart();

        versionView.setText(ResUtils.getString(R.string.label_ver_app) + AppConfig.versionName());
        versionView.setTextColor(ThemeManager.colorScheme().textColor);


        siteView.setText(ResUtils.getString(R.string.label_ver_sited) + "sited.v27");

        // The link is the app's web address (the layout links it).
        linkView.setText(AppConfig.getHomeUrl());
        linkView.setTextColor(ThemeManager.colorScheme().textColor);
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


    }
}
