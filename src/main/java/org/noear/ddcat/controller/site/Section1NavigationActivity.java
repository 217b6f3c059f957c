/*
 * Shows a chapter's pages through one of four fragments and drives audio, seeking and section
 * navigation, all through the static navState. onCreate links navState to this activity, enforces
 * orientation, binds views, picks a fragment from viewSettings.model and direction, and attaches
 * singleton listeners. The static handlers step between sections through navState and persist the
 * new section URL. Back presses pop the fragment back stack first and clear navState only when the
 * stack is empty.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.bookload.ReaderPager;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.TimeUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCLightBar;
import org.noear.ddcat.widget.skin.UCSection1Bar;

public class Section1NavigationActivity extends BaseActivity {
    /**
     * onCreate uses it directly, so it must be set before the activity starts.
     */
    public static ReaderPager navState;

    /**
     * Created once in onCreate. Model 0 uses detailFragment or infoFragment, and any other model
     * uses gridFragment or listFragment; in each case direction 0 picks the first one.
     */
    AnnotatedViewPagerSectionFragment listFragment = null;
    SiteFragment gridFragment = null;

    DelayedBookListFragment detailFragment = null;
    AnnotatedListSectionFragment infoFragment = null;

    public UCSection1Bar sectionBar;
    UCLightBar lightBar;
    public RelativeLayout panelLayout;
    public TextView titleText;
    public TextView subtitleText;

    View audioPanel;
    ImageView coverImage;
    TextView durationText;

    UCBlock actionBlock;
    UCAudioBar audioBar;

    /**
     * Set by the first showInfo(false) call, so the light and section bars are forced visible only
     * once.
     */
    boolean hintShown = false;


    /**
     * The count is added to 1 before string concatenation. Page count 4 of a 10-page chapter named
     * "A" shows "5/10 A [by author]". The title is skipped when navState or its data source is
     * null.
     */
    void showPageTitle(PageItem page) {
        if (navState != null && navState.dataSource != null) {
            titleText.setText(page.count + 1 + "/" + page.chapter.pageCount + " " + page.chapter.name + " [by " + navState.dataSource.author + "]");
        }
    }

    // The seek bar shows the title of the page it points at; the page itself moves on release
    static void onSeekItem(Section1NavigationActivity activity, PageItem item) {
        activity.showPageTitle(item);
    }

    /**
     * Toggles the section bar only for taps near the screen centre, within 80 dp on tablets or 150
     * dp otherwise on each axis. Example: a 1080 by 1920 screen gives centre (540, 960); at 3 px
     * per dp the limit is 450 px, so a tap at (600, 1000) toggles and one at (540, 100) does not.
     */
    public final void toggleControls(int x, int y) {
        // With no pages there are no controls to show.
        if (navState.pageList.count() == 0) {
            return;
        }

        //
        //计算中心点
        //
        int centerX = sectionBar.pager.sectionsView.screenWidth / 2;
        int centerY = sectionBar.pager.sectionsView.screenHeight / 2;

        int offsetX = AppConfig.isTablet() ? ViewUtils.dp2px(80.0F) : ViewUtils.dp2px(150.0F);
        int offsetY = AppConfig.isTablet() ? ViewUtils.dp2px(80.0F) : ViewUtils.dp2px(150.0F);

        boolean isTrigger = false;

        if (Math.abs(x - centerX) < offsetX && Math.abs(y - centerY) < offsetY) {
            if (sectionBar.getVisibility() == View.GONE) {
                sectionBar.setVisibility(View.VISIBLE);
            } else {
                sectionBar.setVisibility(View.GONE);
            }

            isTrigger = true;
        }

        //
        //触发控制面板
        //
        if (isTrigger) {
            if (sectionBar.getVisibility() == View.GONE) {
                lightBar.setVisibility(View.GONE);
                if (ViewSettings.isShowTitle() == false) {
                    panelLayout.setVisibility(View.GONE);
                }
            } else {
                //
                //只有分类内容大于0才允许亮度控制
                //
                if (navState.pageList.count() > 0) {
                    lightBar.setVisibility(View.VISIBLE);
                }
                panelLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With audio, fills the audio panel from navState's chapters, current node and data source,
     * and sets the subtitle to the current time. Without audio, only the first call shows the
     * light and section bars.
     */
    public final void showInfo(boolean showAudio) {
        if (showAudio) {
            audioBar.setVisibility(View.VISIBLE);
            audioPanel.setVisibility(View.VISIBLE);

            CoverLoader.load(coverImage, navState.chapters.cover, navState.navigator.url);

            durationText.setText(navState.currentNode.name);

            titleText.setText(navState.chapters.name + " [by " + navState.dataSource.author + "]");
            subtitleText.setText(TimeUtils.now());
        } else {
            if (hintShown == false) {
                hintShown = true;

                lightBar.setVisibility(View.VISIBLE);
                sectionBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The panel stays visible when ViewSettings.isShowTitle is true.
     */
    public final void hideControls() {
        sectionBar.setVisibility(View.GONE);
        lightBar.setVisibility(View.GONE);

        if (ViewSettings.isShowTitle() == false) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps navState by -1; with fewer than 2 sections it only shows a toast. On a successful step
     * the new node URL is saved as the last section and last URL, and the page reloads with an
     * empty callback.
     */
    static void onNavigationClick() {
        if (navState.chapters.sectionCount() < 2) {
            DialogUtils.toast(R.string.section1_single);
        } else if (navState.navigate(-1)) {
            BookDao.updateLastSection(navState.chapters, navState.currentNode.url, -1);
            navState.chapters.setLastUrl(navState.currentNode.url);
            navState.load(false, (code) -> { });
        }
    }

    /**
     * Same step as onNavigationClick, without the section-count check.
     */
    static void onNavigationAction() {
        if (navState.navigate(-1)) {
            BookDao.updateLastSection(navState.chapters, navState.currentNode.url, -1);
            navState.chapters.setLastUrl(navState.currentNode.url);
            navState.load(false, (code) -> { });
        }
    }

    /**
     * Steps forward by 1, with the same count check and saving as onNavigationClick.
     */
    static void onNavigationAltClick() {
        if (navState.chapters.sectionCount() < 2) {
            DialogUtils.toast(R.string.section1_single);
        } else if (navState.navigate(1)) {
            BookDao.updateLastSection(navState.chapters, navState.currentNode.url, -1);
            navState.chapters.setLastUrl(navState.currentNode.url);
            navState.load(false, (code) -> { });
        }
    }

    /**
     * Goes back through the activity held by navState and returns true to consume the long press.
     */
    static boolean onSectionLongClick() {
        if (navState != null && navState.activity != null) {
            navState.activity.onBackPressed();
        }
        return true;
    }

    /**
     * When the data source is marked reported, it only shows a toast; otherwise it opens the
     * source URL for the current node.
     */
    static void onSectionClick() {
        if (navState.dataSource.reported) {
            DialogUtils.toast(R.string.source_private);
        } else {
            String url = navState.getSource().getUrl(navState.currentNode.url);
            Navigator.openUrl((Activity) navState.activity, url);
        }
    }

    static void onSectionAction() {
        DialogUtils.toast(R.string.section1_tap_hint);
    }

    //view method begin--------------------------
    @Override
    public void onBackPressed() {
        FragmentManager manager = getFragmentManager();
        // Popping a back stack entry re-shows the fragment for the current view mode and direction
        // settings. Only an empty back stack clears navState and leaves.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();

            setLightStatusBar(true);
            System.gc();

            if (navState.viewSettings.model == 0) {
                if (navState.viewSettings.direction == 0) {
                    navState.showFragment(detailFragment);
                } else {
                    navState.showFragment(infoFragment);
                }

            } else {
                if (navState.viewSettings.direction == 0) {
                    navState.showFragment(gridFragment);
                } else {
                    navState.showFragment(listFragment);
                }
            }

            if(ViewSettings.isShowTitle()) {
                panelLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Clearing the static state before leaving means the next launch must set navState
            // again.
            navState = null;
            System.gc();

            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_section1_navigation);

        setLightStatusBar(true);

        // Links navState back to this activity so the static handlers, such as onSectionLongClick
        // and onSectionClick, can reach it.
        navState.activity = this;

        if (navState != null && navState.currentNode != null && navState.currentNode.url != null) {
            Log.v("Section1Navigation.Url", navState.currentNode.url);
        } else {
            Log.v("Section1Navigation.Url", "null");
        }

        //旋转屏幕的处理
        int requestOrientation = getRequestedOrientation();
        // Portrait view settings request landscape here, and other settings request portrait. When
        // the request must change, onCreate returns before binding anything, so the rest runs only
        // once the requested orientation already matches.
        if (ViewSettings.isPortraitView(navState.viewSettings)) {
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }
        } else {
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
        }


        //初始化界面
        if (sectionBar == null) {
            sectionBar = (UCSection1Bar) findViewById(R.id.section1_control_bar);
            lightBar = (UCLightBar) findViewById(R.id.book_light_bar);
            panelLayout = (RelativeLayout) findViewById(R.id.book_panel);
            titleText = (TextView) findViewById(R.id.title_tv);
            subtitleText = (TextView) findViewById(R.id.subtitle_tv);

            audioPanel = findViewById(R.id.audio_panel);
            coverImage = (ImageView) findViewById(R.id.content_img);
            durationText = (TextView) findViewById(R.id.content_text);
            audioBar = (UCAudioBar) findViewById(R.id.content_bar);
            actionBlock = (UCBlock) findViewById(R.id.content_share);
        }

        //初始化容器
        if (listFragment == null) {
            listFragment = new AnnotatedViewPagerSectionFragment();
            gridFragment = new SiteFragment();
            detailFragment = new DelayedBookListFragment();
            infoFragment = new AnnotatedListSectionFragment();
        }

        //加载容器
        if (navState.viewSettings.model == 0) {
            if (navState.viewSettings.direction == 0) {
                navState.showFragment(detailFragment);
            } else {
                navState.showFragment(infoFragment);
            }

        } else {
            if (navState.viewSettings.direction == 0) {
                navState.showFragment(gridFragment);
            } else {
                navState.showFragment(listFragment);
            }
        }


        //绑定事件
        audioBar.setOnNextClick(NavigationClickListener3.getInstance());
        audioBar.setOnCompletion(NavigationActionCallback.getInstance());
        audioBar.setOnPrevClick(NavigationAltClickListener.getInstance());
        actionBlock.setOnLongClickListener(Section1LongClickListener.getInstance());
        actionBlock.setOnClickListener(Section1ClickListener.getInstance());
        sectionBar.setOnProgressChange(new Section1SeekBarListener(this));

        //初始提示
        DelayedExecutor.schedule(300, Section1ActionCallback.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Releases the audio bar and stops audio before super.onDestroy. navState is left as it
        // is; in this code only onBackPressed clears it.
        if (audioBar != null) {
            audioBar.release();
        }
        AudioServiceHelper.stop(this);
        super.onDestroy();

        Log.v("onDestroy", toString());
    }
    //view method end--------------------------

    @Override
    protected void onStart() {
        // Reapplies the light status bar each time the activity becomes visible.
        super.onStart();

        setLightStatusBar(true);
    }
}
