/*
 * Base fragment of the more screen whose view fields are filled by the binding subclass. onStart
 * shows the app version in the scheme's subTextColor and subscribes handlers for theme and
 * language change events. onDestroy removes both subscriptions before calling super, and loadData
 * pads the scroll view for the status bar.
 */
package org.noear.ddcat.controller.other;

import android.widget.ScrollView;
import android.widget.TextView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.skin.UCHeaderSubTitle;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public class OtherSettingsController extends BaseFragment{
    UCHeaderTitle headerTitle;

    ScrollView scrollView;
    TextView versionView;
    TextView themeLabel;
    TextView langLabel;
    TextView aboutLabel;
    TextView feedbackLabel;
    TextView shareLabel;
    TextView rateLabel;
    TextView logoutLabel;

    UCHeaderSubTitle subTitle;

    @Override
    public final void loadData() {
        super.loadData();

        ViewUtils.fitStatusBar(scrollView, true, ThemeManager.isTranslucentNav());

    }

    @Override
    public void onDestroy(){
        // Unsubscribing uses the same event names and the same key, this, as the subscribe calls
        // in onStart.
        EventBus.unsubscribe("On_Theme_Change", this);
        EventBus.unsubscribe("On_Lang_Change", this);
        super.onDestroy();
    }

    @Override
    public void onStart(){
        super.onStart();

        versionView.setText(AppConfig.versionName()+"");
        versionView.setTextColor(ThemeManager.colorScheme().subTextColor);

        EventBus.subscribe("On_Theme_Change", this, new ThemeChangeHandler(this));
        EventBus.subscribe("On_Lang_Change", this, new LangChangeHandler(this));
    }
}
