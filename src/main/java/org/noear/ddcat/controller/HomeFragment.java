/*
 * Drives the home screen. onStart builds everything once: listeners, the card grid and event
 * subscriptions, then refreshData fills the menu and the search hint. Layout follows ThemeManager
 * state: updateLayoutParams places the grid for the header style, and layoutGrid sizes the
 * columns. Theme, language, background and user events each rebind only the parts they touch,
 * through small listener classes that hold this fragment. Night mode empties the grid, swaps the
 * search hint and changes what the avatar and long presses do; model, adapter, host, ticker and
 * bindUserHeader are inherited.
 */
package org.noear.ddcat.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.model.Notice;
import org.noear.ddcat.model.LinkInfo;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.Ticker;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.UrlRouter;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.item.AddinCardHolder;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCBlockButton;

public class HomeFragment extends MainFragment{
    ImageView homeBackground;
    RoundedImageView avatarView;

    LinearLayout containerLayout;
    View headerView;
    View maskView;

    EditText searchInput;
    TextView titleView;
    UCBlockButton actionButton;

    GridView gridView;

    View tabView;
    View shortcutView;
    View panelView;
    UCBlock blockView;
    View moreView;


    /**
     * One listener instance is shared by every card the adapter creates, and it reads each card's
     * AddinEvent from the view tag.
     */
    View.OnClickListener itemClickListener = ItemClickListener.of(this);

    // Fits as many columns of the given item width as the layout width allows, but never fewer than minColumns
    void layoutGrid(float margin, float itemWidth, int minColumns, int width) {
        // Worked example: width 1080, margin 20 and item width 200 give a grid width of 1040 and 5
        // columns of 208. Width 400 gives 360 and only 1 fitting column, so a minimum of 3
        // applies, with columns of 120.
        int gridWidth = (int) (width - 2.0F * margin);
        int columns = (int) (gridWidth / itemWidth);

        if (columns >= minColumns) {
            minColumns = columns;
        }

        gridView.setNumColumns(minColumns);
        gridView.setColumnWidth(gridWidth / minColumns);
    }

    /**
     * Shows the notice text as a toast. If a URL is present, it then asks for confirmation before
     * opening the URL. Either step is skipped when its field is empty.
     */
    void showNotice(LinkInfo notice) {
        if (!TextUtils.isEmpty(notice.message)) {
            DialogUtils.showToast(notice.message);
        }

        if (!TextUtils.isEmpty(notice.url)) {
            DialogUtils.showConfirmDialog(host, R.string.dialog_txt_newver, R.string.btn_install, R.string.btn_cancel, isOk -> {
                if (isOk) {
                    // host is cast to Activity, so it must be one when the dialog is confirmed.
                    Navigator.openUrl((Activity) host, notice.url);
                }
            });
        }
    }

    /** The server's notice on start (StatsApi.fetchAlert). */
    static void onItemsUpdate(HomeFragment fragment, LinkInfo notice) {
        fragment.showNotice(notice);
    }

    @Override
    public final void loadData(){
        ViewUtils.fitStatusBar(panelView, false, ThemeManager.isTranslucentNav());

        updateLayoutParams();
    }

    /**
     * Both branches start the first grid row 230dp plus the status bar below the top of the grid's
     * parent. The large header uses a margin of 0 and padding of 230dp plus the status bar. The
     * normal header uses a 205dp margin and padding of 25dp plus the status bar. Only the grid's
     * placement and the mask color differ.
     */
    private void updateLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();

        if (ThemeManager.isLargeHeader() == true) {
            int maskHeight = ViewUtils.dp2px(230);
            // Keeps the left, right and bottom margins and changes only the top.
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            gridView.setPadding(0, maskHeight + ViewUtils.getStatusBarHeight(), 0, gridView.getPaddingBottom());
            maskView.setBackgroundColor(ThemeManager.current().textColor("aa"));
        } else {
            int maskHeight = ViewUtils.dp2px(205);
            int gridTop = ViewUtils.dp2px(25);
            layoutParams.setMargins(layoutParams.leftMargin, maskHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            gridView.setPadding(0, ViewUtils.getStatusBarHeight() + gridTop, 0, gridView.getPaddingBottom());
            maskView.setBackgroundColor(ThemeManager.current().textColor("dd"));
        }
    }

    /**
     * Reapplies the current theme colors to the page, header, action button and block. It then
     * rebinds the cards and the user header so every view picks up the new palette.
     */
    void onThemeChanged() {
        getView().setBackgroundColor(ThemeManager.current().bgColor);
        headerView.setBackgroundColor(ThemeManager.current().textColor(ThemeManager.mode()));

        actionButton.normalColor = ThemeManager.colorScheme().bgColor;
        actionButton.pressedColor = ThemeManager.current().lineColor;
        // Colors are assigned before refreshColors so it uses the new values.
        actionButton.refreshColors();
        actionButton.setTextColor(ThemeManager.colorScheme().textColor);

        blockView.refreshColors();
        // notifyDataSetChanged makes the grid rebind every card with the current theme.
        adapter.notifyDataSetChanged();

        bindUserHeader(titleView, avatarView);
    }

    /**
     * Sets the search hint and rebuilds the menu from ThemeManager state. It runs from onStart and
     * again whenever a long press on the tab view toggles night mode.
     */
    @Override
    final void refreshData() {
        //----------------searchInput------------------//

        if(ThemeManager.isNightMode()){
            searchInput.setHint(R.string.lab_hint_shy);
        }else {
            // A custom hint from ThemeManager wins; an empty or null one falls back to the default
            // string.
            String hint = ThemeManager.getSearchHint();
            if(TextUtils.isEmpty(hint)){
                searchInput.setHint(R.string.lab_hint_search);
            }else{
                searchInput.setHint(hint);
            }
        }


        ////items: menu
        if (ThemeManager.isNightMode()) {
            // In night mode the list stays empty, so the grid shows no cards.
            model.items.clear();

            // The adapter shares the model's list, and setting the adapter again makes the grid
            // rebuild from it.
            adapter.items = model.items;
            gridView.setAdapter(adapter);
        } else {
            // Clearing first keeps repeated calls from appending the same menu twice.
            model.items.clear();

            SourceManager.fillMenu(model.items);

            adapter.items = model.items;
            gridView.setAdapter(adapter);
        }
    }


    /**
     * Recolors the header, repositions the grid, then loads the "HOME_BG" cover. With a cover,
     * AddinEvent.opacity becomes 0.60; without one, it becomes 1. A failing load is printed and
     * leaves opacity unchanged, while the header and layout are already updated.
     */
    final void loadHomeBackground(){
        headerView.setBackgroundColor(ThemeManager.current().textColor(ThemeManager.mode()));

        updateLayoutParams();

        try{
            Bitmap bmp = CoverLoader.loadCover("HOME_BG");
            // A null bitmap clears any earlier background image.
            homeBackground.setImageBitmap(bmp);

            if(bmp != null) {
                AddinEvent.opacity = 0.60d;
            }else{
                AddinEvent.opacity = 1d;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the text that depends on language: card labels, the user header and the search hint.
     * The hint uses the same rules as refreshData.
     */
    void onLangChanged() {
        adapter.notifyDataSetChanged();

        bindUserHeader(titleView, avatarView);

        if(ThemeManager.isNightMode()){
            searchInput.setHint(R.string.lab_hint_shy);
        }else {
            String hint = ThemeManager.getSearchHint();
            if(TextUtils.isEmpty(hint)){
                searchInput.setHint(R.string.lab_hint_search);
            }else{
                searchInput.setHint(hint);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hands the hidden flag and the header views to the inherited onVisibilityChanged.
        onVisibilityChanged(hidden, titleView, avatarView);
    }

    @Override
    public void onStart() {
        super.onStart();

        // model is created only here, so setup runs once per fragment instance, and later starts
        // return at once.
        if (model != null) {
            return;
        }

        model = new UrlRouter();
        // Login is submitted with the search input after a delay of 200 rather than inline.
        DelayedExecutor.schedule(200, () -> {
            submitLogin(searchInput);
        });
        TaskScheduler.processNext();

        getView().setBackgroundColor(ThemeManager.current().bgColor);

        final float flexMagin = ResUtils.getDimension(R.dimen.home_list_margin);
        final float flexSpacing = ResUtils.getDimension(R.dimen.home_col_width);
        final int flexNum = Integer.valueOf(App.getContext().getResources().getInteger(R.integer.home_col_min_num));

        // Column sizing is redone on each layout change of the page view, using these resource
        // values.
        getView().addOnLayoutChangeListener(GridLayoutListener.of(this, flexMagin, flexSpacing, flexNum));

        gridView.setHorizontalSpacing(ViewUtils.dp2px(15));
        gridView.setVerticalSpacing(ViewUtils.dp2px(15));

        actionButton.setTextColor(ThemeManager.colorScheme().textColor);

        // The adapter must exist before refreshData and the event subscriptions below, which all
        // use it.
        adapter = new GenericListAdapter<>(() -> {
            return new AddinCardHolder(HomeFragment.this.host, itemClickListener);
        });

        //----------------homeBackground, gridView-----------------//
        loadHomeBackground();

        StatsApi.fetchAlert(true, new ItemsUpdateListener(this));


        // Login state is checked remotely, and the header is rebound only when the check succeeds.
        ApiRequests.checkLogin(isSuccess -> {
            if(isSuccess){
                bindUserHeader(titleView, avatarView);
            }
        });


        //UI:titleView, avatarView
        titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Header gestures: a long press on the avatar opens the profile or messages, and a tap
        // opens favorites or login.
        avatarView.setOnLongClickListener(MoreLongClickListener.of(this));
        avatarView.setOnClickListener(AvatarClickListener.of(this));

        //（收藏夹）
        titleView.setOnClickListener(ActionClickListener.of(this));
        moreView.setOnLongClickListener(LoginLongClickListener.of(this));
        actionButton.setOnLongClickListener(SettingsLongClickListener.of(this));
        tabView.setOnLongClickListener(ThemeLongClickListener.of(this));
        shortcutView.setOnLongClickListener(ShareLongClickListener.of(this));
        searchInput.setOnEditorActionListener(SearchEditorActionListener.of(this));
        searchInput.setOnFocusChangeListener(SearchFocusChangeListener.of(this));

        ticker = new Ticker();
        // The task stops the ticker before fetching, so it runs once per start. The fetched first
        // item then opens with its dtype.
        ticker.task = () -> {
            ticker.stop();

            SocialApi.fetchFirstItem(item -> {
                Navigator.openItem(HomeFragment.this, item, item.dtype);
            });
        };
        ticker.start();

        //6.加载用户数据头部数据
        refreshData();

        // Binds the header from the current session now; the login check and user events may
        // rebind it.
        bindUserHeader(titleView, avatarView);


        //4.多语言、主题的变更数据
        EventBus.subscribe("On_Theme_Change", this, new HomeThemeChangeListener(this));
        // Each subscription is keyed to this fragment and routes one event to a listener that
        // rebinds only what that event changes.
        EventBus.subscribe("On_Lang_Change", this, new HomeLangChangeListener(this));
        EventBus.subscribe("On_HomeBg_Change", this, new ThemeChangeListener(this));

        //3.登陆和切换用户的数据
        EventBus.subscribe("On_User_Login", this, new LoginChangeListener(this));
        EventBus.subscribe("On_User_Change", this, new UserChangeListener(this));
    }
}
