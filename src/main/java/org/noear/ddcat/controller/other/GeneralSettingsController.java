/*
 * Holds the general settings screen's views, which a subclass binds before onStart. On each start
 * it connects the switches to callbacks and loads their states from ThemeManager. Theme changes
 * reach the screen through an EventBus subscription on "On_Theme_Change" keyed by this fragment.
 * OwnerRefreshListener answers each one by restyling the views, and onDestroy drops the
 * subscription.
 */
package org.noear.ddcat.controller.other;

import android.widget.ScrollView;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.skin.UCHeaderTitle;
import org.noear.ddcat.widget.skin.UCSwitch;

public class GeneralSettingsController extends BaseFragment {
    UCHeaderTitle headerTitle;
    ScrollView scrollView;
    TextView exportLink;
    TextView resetLink;
    TextView importLink;
    UCSwitch notifySwitch;
    UCSwitch wifiSwitch;
    UCSwitch downloadSwitch;
    UCSwitch nightModeSwitch;
    UCSwitch autoSaveSwitch;

    public final void loadData() {
        super.loadData();
        // Pads the scroll view for the status bar, with the third argument following the
        // translucent-navigation setting.
        ViewUtils.fitStatusBar(scrollView, true, ThemeManager.isTranslucentNav());
    }

    public void onDestroy() {
        // Uses the same event name and owner key as the subscribe call in onStart, so the listener
        // stops touching this fragment's views.
        EventBus.unsubscribe("On_Theme_Change", this);
        super.onDestroy();
    }

    public void onStart() {
        super.onStart();
        // setFlags replaces each link paint's whole flag set with the value 8.
        exportLink.getPaint().setFlags(8);
        importLink.getPaint().setFlags(8);
        resetLink.getPaint().setFlags(8);
        notifySwitch.setOnCheckedChangeListener(NotifyToggleListener.getInstance());
        wifiSwitch.setOnCheckedChangeListener(WifiToggleListener.getInstance());
        downloadSwitch.setOnCheckedChangeListener(DownloadToggleListener.getInstance());
        // Night mode is handled inline. It stores the value and confirms it, broadcasts the theme
        // change so subscribers restyle, then asks host to apply the theme.
        nightModeSwitch.setOnCheckedChangeListener((checked) -> {
            ThemeManager.setNightMode((Boolean) checked);
            DialogUtils.showMessage(R.string.state_setting);
            EventBus.post("On_Theme_Change");
            host.applyTheme();
        });
        autoSaveSwitch.setOnCheckedChangeListener(AutoSaveToggleListener.getInstance());
        EventBus.subscribe("On_Theme_Change", this, new OwnerRefreshListener(this));
        // States are pushed only after every callback is attached; each switch mirrors one
        // ThemeManager getter.
        notifySwitch.setIsChecked(ThemeManager.isTranslucentNav());
        wifiSwitch.setIsChecked(ThemeManager.showCovers());
        downloadSwitch.setIsChecked(ThemeManager.isDownloadEnabled());
        nightModeSwitch.setIsChecked(ThemeManager.isNightMode());
        autoSaveSwitch.setIsChecked(ThemeManager.isImmersive());
    }
}
