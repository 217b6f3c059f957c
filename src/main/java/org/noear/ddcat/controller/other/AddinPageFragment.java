/*
 * Hosts the addin store screen: a ViewPager of four AddinListFragment pages with four title tabs,
 * filled from one SectionBuckets load. Setup runs in onStart only once, guarded by stats being
 * null, and needs the view fields already bound by the binder subclass. loadAddins clears the
 * buckets, loads every source and hands primary, secondary, tertiary and other items to pages one
 * to four. The selected page position is kept in ThemeManager under addin_sel_page.
 */
package org.noear.ddcat.controller.other;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.WidgetPagerAdapter;
import org.noear.ddcat.controller.web.QrScanFragment;
import org.noear.ddcat.sectionbucket.SectionBuckets;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;

public class AddinPageFragment extends BaseFragment {
    ViewPager pager;

    TextView tabFirst;

    TextView tabSecond;

    TextView tabThird;

    TextView tabFourth;

    TextView titleView;

    View refreshButton;

    View addButton;

    AddinListFragment pageFirst;
    AddinListFragment pageSecond;
    AddinListFragment pageThird;
    AddinListFragment pageFourth;

    SectionBuckets stats;
    WidgetPagerAdapter pageHelper;

    /**
     * Resets all four tabs to the sub text colour at 20dip, then gives the passed tab the main
     * text colour at 36dip, so one tab stands out.
     */
    private void applyTabStyle(TextView tabView) {
        tabFirst.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        tabSecond.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabSecond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        tabThird.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabThird.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        tabFourth.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabFourth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        tabView.setTextColor(ThemeManager.colorScheme().textColor);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the fragment; stats doubles as the initialised flag, so
        // pages and listeners are built once.
        if (stats == null) {
            DialogUtils.showToast(R.string.tip_addin_read_tml);

            stats = new SectionBuckets();

            // 列表与TAB结合起来
            pageHelper = new WidgetPagerAdapter();

            pageFirst = new AddinListFragment(this, 1, tabFirst);
            pageSecond = new AddinListFragment(this, 2, tabSecond);
            pageThird = new AddinListFragment(this, 3, tabThird);
            pageFourth = new AddinListFragment(this, 4, tabFourth);

            pageHelper.setItemsVarargs(pager, pageFirst, pageSecond, pageThird, pageFourth);
            // i is the pager position; it is stored and later passed back to setCurrentItem so the
            // next visit reopens the same page.
            pageHelper.pageListener = (i, pageWidget) -> {
                applyTabStyle((TextView) pageWidget.tabView);

                //保存一下记录
                ThemeManager.setInt("addin_sel_page", i);
            };

            //应用样式
            applyTabStyle(tabFirst);

            //设置当前页
            int addin_sel_page = ThemeManager.getInt("addin_sel_page", 3);
            // With nothing stored, the default position 3 opens the fourth page, pageFourth; false
            // turns off the scroll animation.
            pager.setCurrentItem(addin_sel_page, false);

            //必须要最后，等以上数据准备好了
            loadAddins();

            // A long press sets QrScanFragment.scannedUri to the home URL before leaving this
            // screen.
            titleView.setOnLongClickListener(v -> {
                QrScanFragment.scannedUri = AppConfig.getHomeUrl();
                host.onBackPressed();
                return true;
            });

            refreshButton.setOnClickListener(v -> {
                Navigator.openUrl(host, AppConfig.getHomeUrl());
            });

            // The listener is attached but the button is hidden, so it has no effect until made
            // visible.
            refreshButton.setVisibility(View.GONE);
            titleView.setText(R.string.title_addin);
        }
    }

    /**
     * The binder overrides this to run after a delay; the four pages must exist before the
     * callback fires.
     */
    void loadAddins() {
        //加载插件列表
        DialogUtils.showProgress(host);

        // Clearing keeps a repeat load from appending to earlier results.
        stats.clear();
        AddinClientApi.loadAllSources(null, null, stats, (tab) -> {
            DialogUtils.hideLoading(host);

            // Any tab value other than 1 counts as failure and leaves the pages as they were.
            if (tab == 1) {
                pageFirst.setAddins(stats.primaryItems);
                pageSecond.setAddins(stats.secondaryItems);
                pageThird.setAddins(stats.tertiaryItems);
                pageFourth.setAddins(stats.otherItems);
            } else {
                DialogUtils.showToast(R.string.tip_addin_get_fail);
            }
        });
    }

}
