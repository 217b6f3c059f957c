/*
 * Base for reader section fragments. Each start paints the theme background, takes the shared
 * ReaderPager from Section1NavigationActivity.navState and measures the screen for subclasses.
 * When the theme uses a navigation bar, its height is added to the width in portrait view and to
 * the height otherwise.
 */
package org.noear.ddcat.controller.site;

import android.util.DisplayMetrics;
import android.view.View;

import me.util.callback.Callback;
import org.noear.ddcat.App;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.utils.ViewUtils;

public abstract class SectionFragment extends BaseFragment {
    public int screenWidth;
    public int screenHeight;

    public float aspectRatio;
    protected ReaderPager section;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The panel is shown only when the fragment becomes visible and titles are enabled;
        // otherwise it is hidden.
        if (section != null && section.activity != null) {
            if (hidden == false && ViewSettings.isShowTitle()) {
                section.activity.panelLayout.setVisibility(View.VISIBLE);
            } else {
                section.activity.panelLayout.setVisibility(View.GONE);
            }
        }
    }


    public abstract boolean isRefreshEnabled();

    public abstract boolean isGestureEnabled();

    /**
     * Empty here; PullRefreshListener calls it with the append flag and waits on callback for the
     * result.
     */
    protected void loadData(boolean append, Callback<Boolean> callback) {
    }

    public void onPullStart() {
    }

    public void onSectionReset() {
    }

    public void onPageChanged() {
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        ThemeManager.current();
        view.setBackgroundColor(ThemeManager.current().bgColor);

        // section is set here, so subclasses must call super.onStart before using it.
        this.section = Section1NavigationActivity.navState;

        //获取大小
        DisplayMetrics dm = App.getContext().getResources().getDisplayMetrics();

        if (ThemeManager.usesNavigationBar()) {
            if (ViewSettings.isPortraitView(section.viewSettings)) {
                screenWidth = dm.widthPixels + ViewUtils.getNavigationBarHeight();
                screenHeight = dm.heightPixels;
            } else {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels + ViewUtils.getNavigationBarHeight();
            }
        } else {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        // Float division: 1080 by 1920 gives 0.5625.
        aspectRatio = screenWidth * 1.0f / screenHeight;
    }
}
