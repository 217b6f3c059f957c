/*
 * Settings fragment with seven switches and three underlined links. onStart attaches a handler to
 * each one, loads each switch's state from WifiSettings or ThemeManager, and subscribes a theme
 * refresh handler that onDestroy removes. The static setters turn a checked value into a
 * ThemeManager preference. Every view field must be filled before onStart, which dereferences each
 * one.
 */
package org.noear.ddcat.controller.other;

import android.graphics.Paint;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.WifiSettings;
import org.noear.ddcat.widget.skin.UCHeaderTitle;
import org.noear.ddcat.widget.skin.UCSwitch;

public class SettingsController extends BaseFragment{
    UCSwitch wifiOnlySwitch;
    UCSwitch imageSwitch;

    UCSwitch themeSwitch;

    UCSwitch notifySwitch;
    UCSwitch autoUpdateSwitch;

    UCSwitch lockSwitch;

    UCSwitch debugSwitch;


    TextView clearDataLink;

    TextView clearCacheLink;


    TextView themeLink;


    UCHeaderTitle headerTitle;

    ScrollView scrollView;

    /**
     * Keeps its laid-out visibility until a long press on the header makes it visible; nothing
     * here hides it again.
     */
    View hiddenPanel;


    @Override
    public final void loadData() {

        ViewUtils.fitStatusBar(scrollView, true, ThemeManager.isTranslucentNav());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.unsubscribe("On_Theme_Change", this);
    }

    @Override
    public void onStart(){
        super.onStart();

        // setFlags sets the paint's whole flag word to underline alone rather than adding
        // underline to the existing flags.
        clearDataLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearCacheLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        themeLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        themeLink.setTextColor(ThemeManager.colorScheme().accentColor);
        clearDataLink.setTextColor(ThemeManager.colorScheme().accentColor);

        clearDataLink.setOnClickListener(ClearAllDataClick.create(this));
        clearCacheLink.setOnClickListener(ClearCacheClick2.create(this));
        themeLink.setOnClickListener(ClearDataClick2.create(this));

        // Handlers are attached before the initial setIsChecked calls; if UCSwitch reports
        // programmatic changes, each stored value is written back once with the value just read.
        wifiOnlySwitch.setOnCheckedChangeListener(WifiOnlySwitchHandler.getInstance());
        imageSwitch.setOnCheckedChangeListener(CacheSwitchHandler.getInstance());
        notifySwitch.setOnCheckedChangeListener(MultithreadToggleListener.getInstance());
        autoUpdateSwitch.setOnCheckedChangeListener(PressSavePicToggleListener.getInstance());
        lockSwitch.setOnCheckedChangeListener(AllAddinSearchToggleListener.getInstance());
        debugSwitch.setOnCheckedChangeListener(AllAddinCheckToggleListener.getInstance());
        themeSwitch.setOnCheckedChangeListener(DebugSwitchHandler.getInstance());

        headerTitle.setOnLongClickListener(LongClickShowHandler.create(this));

        wifiOnlySwitch.setIsChecked(WifiSettings.isWifiOnlyDown());
        imageSwitch.setIsChecked(ThemeManager.isImageEnabled());
        // This switch shows the inverse of the fallback flag: a stored fallback of false shows as
        // checked.
        notifySwitch.setIsChecked(!ThemeManager.useFallbackDownload());
        autoUpdateSwitch.setIsChecked(ThemeManager.isImageSaveEnabled());
        lockSwitch.setIsChecked(ThemeManager.isShowAll());
        debugSwitch.setIsChecked(ThemeManager.isAutoUpdate());
        themeSwitch.setIsChecked(ThemeManager.isDebug());

        EventBus.subscribe("On_Theme_Change", this, new ThemeChangeRefreshHandler(this));
    }

    // The switches do what their ids say: useMultithreadSwitch (notifySwitch), usePressSavePicSwitch
    // (autoUpdateSwitch), useAllAddinSearchSwitch (lockSwitch), useAllAddinCheckSwitch (debugSwitch),
    // useDeveloperModelSwitch (themeSwitch, DebugSwitchHandler) and useShakeSwitch (imageSwitch).

    /** Multithreaded download: all pages of a chapter at once, else one after another. */
    static void setMultithread(Boolean checked) {
        // Stores the inverse, so checked true writes setFallbackDownload(false); a null argument
        // throws when the negation unboxes it.
        ThemeManager.setFallbackDownload(!checked);
    }

    /** Long press on a picture saves it. */
    static void setPressSavePic(Boolean checked) {
        ThemeManager.setImageSaveEnabled(checked);
    }

    /** Search goes through every installed site, not only the visible ones. */
    static void setAllAddinSearch(Boolean checked) {
        ThemeManager.setShowAll(checked);
    }

    /** The update check goes through every site, not only those with stored books. */
    static void setAllAddinCheck(Boolean checked) {
        // Writes through setAutoUpdate, the same flag that debugSwitch shows in onStart.
        ThemeManager.setAutoUpdate(checked);
    }
}
