/*
 * Base activity that screens such as HomeNavigationActivity extend: it applies the theme's window
 * background, status and navigation bar styles, slide transitions and back-key handling. onCreate
 * and onDestroy both refresh ThemeManager, and onCreate then paints the window background from the
 * current theme. onStart reapplies the background resource. Back presses go to backHandler when
 * one is set; otherwise fragments are popped before the activity itself goes back.
 */
package org.noear.ddcat.controller;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import me.base.callback.Action;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.utils.BackgroundUtils;
import org.noear.ddcat.utils.StatusBarUtils;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.widget.AppToolbar;

public class BaseActivity extends Activity {
    public AppToolbar toolbar;
    /**
     * When non-null, onBackPressed runs only this, skipping the loading-dialog dismissal and the
     * back-stack handling.
     */
    public Action backHandler;
    public Toast toast;

    /**
     * Calls Activity.finish directly, so the exit slide that the overridden finish adds is not
     * played.
     */
    public final void finishWithoutAnim() {
        super.finish();
    }

    /**
     * Acts only in immersive theme; isLight true also hides the status and navigation bars in
     * sticky immersive mode, while false only lays content out behind them.
     */
    public final void setLightStatusBar(boolean isLight) {
        if (ThemeManager.isImmersive()) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int flags = isLight
                    ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.getDecorView().setSystemUiVisibility(flags);
        }
    }


    /**
     * Chooses the bar setup by API level: 23 and up draws transparent bars itself, 21 and 22 add
     * translucent flags, 19 and 20 set translucent status only, and below 19 nothing is set; icon
     * darkness then follows night or day mode.
     */
    public final void applyStatusBarStyle() {
        if (ThemeManager.isImmersive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //api21 开始
                Window window = this.getWindow();
                if (Build.VERSION.SDK_INT >= 23) {
                    //api23 开始
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);

                    // The navigation bar becomes transparent only on phones whose theme enables
                    // translucent navigation.
                    if (AppConfig.isPhone() && ThemeManager.isTranslucentNav()) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                    }
                } else {
                    //兼容低版本
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    if (AppConfig.isPhone() && ThemeManager.isTranslucentNav()) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//下方虚拟导航半透
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //api19 开始
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


            // Night mode wants light icons, so dark icons are turned off. The two StatusBarUtils
            // attempts are tried in order and stop at the first success, and the system flag is
            // the fallback only on API 23 and up.
            if (ThemeManager.isNightMode()) {
                // Below API 19 no translucent bar was set above, so icon styling is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;

                if (StatusBarUtils.trySetDarkIcons(getWindow(), false) || StatusBarUtils.trySetDarkIconsLegacy(getWindow(), false)) return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Replaces the whole flag set from above; leaving out LIGHT_STATUS_BAR keeps
                    // the icons light, and LAYOUT_HIDE_NAVIGATION is dropped here.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;

                if (StatusBarUtils.trySetDarkIcons(getWindow(), true) || StatusBarUtils.trySetDarkIconsLegacy(getWindow(), true)) return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // LIGHT_STATUS_BAR gives dark icons for the day theme; this value also drops
                    // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION from the flags set earlier.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
    }


    /**
     * Uses the decor view and ThemeManager's resource id; onStart calls this, so each return to
     * the screen picks up a background that has changed.
     */
    public final void applyBackground() {
        int resId = ThemeManager.getBackgroundRes();
        BackgroundUtils.apply(getWindow().getDecorView(), resId);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme state is reloaded before ThemeManager.current() is read for the window background.
        ThemeManager.refresh();

        getWindow().setBackgroundDrawable(new ColorDrawable(ThemeManager.current().bgColor));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ThemeManager.refresh();
    }

    @Override
    public void onBackPressed() {
        // A set handler takes the back key completely. Otherwise any loading dialog is hidden and
        // one fragment is popped per press, and the activity only goes back once the stack is
        // empty.
        if (backHandler != null) {
            backHandler.run();
        } else {
            DialogUtils.hideLoading(this);

            FragmentManager fm = getFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        applyBackground();
    }

    @Override
    public void onResume() {

        super.onResume();
        com.d.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.d.a.b_2.a(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this activity slides in from the right; the overridden finish plays
        // the reverse slide.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows a theme just chosen: the activity is recreated, and onCreate reads the theme again.
     */
    public void applyTheme() {
        recreate();
    }
}
