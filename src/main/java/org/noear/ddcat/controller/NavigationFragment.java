/*
 * Menu fragment that lists addin sources as rows, shows the user header and search box, and routes
 * menu, search and user actions to Navigator. Setup runs once in onStart, guarded by a null model:
 * it creates the UrlRouter model and adapter, applies theme colours, wires listener classes,
 * starts a ticker and subscribes to theme, language, login and user events. The static methods
 * take the fragment explicitly and are what listener classes such as ItemClickFactory call.
 * refreshData rebuilds the list from SourceManager and leaves it empty in night mode.
 */
package org.noear.ddcat.controller;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.AddinEvent;
import org.noear.ddcat.model.LinkInfo;
import org.noear.ddcat.collection.UrlRouter;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.Ticker;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.api.ApiRequests;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.widget.RoundedImageView;
import org.noear.ddcat.widget.item.AddinRowHolder;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCBlockButton;

public class NavigationFragment extends MainFragment {
    View toolbarView;
    TextView headerText;
    View settingsView;
    View helpView;
    //辅助界面
    RoundedImageView avatarView;
    TextView titleView;
    UCBlock block;
    UCBlockButton loginButton;
    //顶部搜索
    EditText searchInput;
    //主要
    LinearLayout container;
    ListView listView;

    /**
     * Shared by every addin row holder the adapter creates; it routes row taps to onMenuItemClick.
     */
    View.OnClickListener clickListener;

    public NavigationFragment(){
        super();

        // Created in the constructor so it already exists when onStart builds the adapter that
        // hands it to rows.
        clickListener = ItemClickFactory.create(NavigationFragment.this);
    }

    /**
     * Rows without an AddinEvent tag are ignored. Kind 0 means a normal addin, whose visit
     * is recorded before opening.
     */
    static void onMenuItemClick(NavigationFragment fragment, View view) {
        AddinEvent tag = (AddinEvent) view.getTag();
        if (tag != null) {
            // Pops the whole fragment back stack before the new screen opens.
            fragment.closeDetail();
            if (tag.kind == 0) {
                AddinStore.recordVisit(tag.url, tag.getType());
                Navigator.openAddin(fragment, tag.url, tag.getType());
            } else {
                Navigator.openBuiltin(fragment, tag.kind);
            }
        }
    }

    /**
     * A link may carry a message, a URL or both. The message is toasted, and a URL asks for
     * confirmation with the new-version dialog before details are closed and the URL opens in the
     * host activity.
     */
    static void onLinkReceived(NavigationFragment fragment, LinkInfo link) {
        if (!TextUtils.isEmpty(link.message)) {
            DialogUtils.toastText(link.message);
        }
        if (!TextUtils.isEmpty(link.url)) {
            DialogUtils.confirm(fragment.host, R.string.dialog_txt_newver, R.string.btn_install, R.string.btn_cancel, ok -> {
                if (ok) {
                    fragment.closeDetail();
                    Navigator.openUrl((Activity) fragment.host, link.url);
                }
            });
        }
    }

    static void onSearchFocusChanged(NavigationFragment fragment, boolean hasFocus) {
        if (!hasFocus) {
            fragment.host.applyStatusBarStyle();
        }
    }

    /**
     * Reacts to Done, Next or Go, or to an Enter key-down: it clears focus, hides the keyboard and
     * opens the trimmed text through UrlRouter. Any other action returns false so default editor
     * handling continues.
     */
    static boolean onSearchAction(NavigationFragment fragment, int actionId, KeyEvent event) {
        boolean handled;
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_GO
                && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            handled = false;
        } else {
            fragment.searchInput.clearFocus();
            Context context = App.getContext();
            App.getContext();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            UrlRouter.open(fragment, fragment.searchInput.getText().toString().trim());
            handled = true;
        }
        return handled;
    }

    /**
     * loginButton's colour fields take effect only after refreshColors; rows and the user header
     * are then rebound so they pick up the new colours.
     */
    static void applyTheme(NavigationFragment fragment) {
        fragment.getView().setBackgroundColor(ThemeManager.current().bgColor);
        fragment.toolbarView.setBackgroundColor(ThemeManager.current().bgColor);
        fragment.headerText.setTextColor(ThemeManager.colorScheme().textColor);
        fragment.loginButton.normalColor = ThemeManager.colorScheme().bgColor;
        fragment.loginButton.pressedColor = ThemeManager.colorScheme().subTextColor;
        fragment.loginButton.refreshColors();
        fragment.loginButton.setTextColor(ThemeManager.colorScheme().textColor);
        fragment.block.refreshColors();
        fragment.adapter.notifyDataSetChanged();
        bindUserHeader(fragment.titleView, fragment.avatarView);
    }

    /**
     * Rows and header are rebound so their strings reload, and the search hint follows the same
     * night-mode rule as refreshData.
     */
    static void reloadTexts(NavigationFragment fragment) {
        fragment.adapter.notifyDataSetChanged();
        bindUserHeader(fragment.titleView, fragment.avatarView);
        if (ThemeManager.isNightMode()) {
            fragment.searchInput.setHint(R.string.search_input_vip_hint);
        } else {
            String searchHint = ThemeManager.getSearchHint();
            if (TextUtils.isEmpty(searchHint)) {
                fragment.searchInput.setHint(R.string.search_input_hint);
            } else {
                fragment.searchInput.setHint(searchHint);
            }
        }
    }

    static void refreshUserOnLogin(NavigationFragment fragment) {
        bindUserHeader(fragment.titleView, fragment.avatarView);
    }

    static void refreshUserOnChange(NavigationFragment fragment) {
        bindUserHeader(fragment.titleView, fragment.avatarView);
    }

    /**
     * Returns true in every case; a positive userId opens the user page, otherwise the login
     * screen opens.
     */
    static boolean showUserPage(NavigationFragment fragment) {
        if (UserSession.userId > 0L) {
            Navigator.openUser(fragment);
        } else {
            Navigator.openLogin(fragment);
        }
        return true;
    }

    /**
     * Unlike showUserHomeOrLogin, night mode opens the user home even when there is no user id.
     */
    static void showUserHome(NavigationFragment fragment) {
        fragment.closeDetail();
        if (UserSession.userId <= 0L && !ThemeManager.isNightMode()) {
            Navigator.openLogin(fragment);
        } else {
            Navigator.openUserHome(fragment);
        }
    }

    static void showUserHomeOrLogin(NavigationFragment fragment) {
        fragment.closeDetail();
        if (UserSession.userId > 0L) {
            Navigator.openUserHome(fragment);
        } else {
            Navigator.openLogin(fragment);
        }
    }

    /**
     * Settings open only outside night mode, yet true is returned either way.
     */
    static boolean showMore(NavigationFragment fragment) {
        if (!ThemeManager.isNightMode()) {
            fragment.closeDetail();
            Navigator.openSettings(fragment);
        }
        return true;
    }

    /**
     * Switches the parent frame between 250 dp, with everything shown, and 50 dp, with the
     * toolbar, login button and list hidden. Any width other than exactly the 250 dp pixel value
     * counts as collapsed and expands.
     */
    static void toggleSidebar(NavigationFragment fragment) {
        FrameLayout parent = (FrameLayout) fragment.getView().getParent();
        int expandedWidth = ViewUtils.dp2px(250.0F);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams.width == expandedWidth) {
            fragment.toolbarView.setVisibility(View.GONE);
            fragment.loginButton.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.GONE);
            layoutParams.width = ViewUtils.dp2px(50.0F);
        } else {
            layoutParams.width = expandedWidth;
            fragment.toolbarView.setVisibility(View.VISIBLE);
            fragment.loginButton.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.VISIBLE);
        }
        parent.setLayoutParams(layoutParams);
    }

    /**
     * Flips the flag and rebuilds the list, which ends up empty in night mode or refilled
     * otherwise.
     */
    static boolean togglePrivateMode(NavigationFragment fragment) {
        ThemeManager.setNightMode(!ThemeManager.isNightMode());
        fragment.refreshData();
        return true;
    }

    static boolean openHomeSite(NavigationFragment fragment) {
        fragment.closeDetail();
        Navigator.openSitedUrl(fragment, AppConfig.getHomeUrl());
        return true;
    }

    public final boolean isMain() {
        return true;
    }

    @Override
    final void refreshData() {

        if (ThemeManager.isNightMode()) {
            searchInput.setHint(R.string.search_input_vip_hint);
        } else {
            String searchHint = ThemeManager.getSearchHint();
            if (TextUtils.isEmpty(searchHint)) {
                searchInput.setHint(R.string.search_input_hint);
            } else {
                searchInput.setHint(searchHint);
            }
        }

        if (ThemeManager.isNightMode()) {
            model.items.clear();
            adapter.items = model.items;
            listView.setAdapter(adapter);
        } else {
            model.items.clear();
            SourceManager.fillMenu(model.items);
            adapter.items = model.items;
            listView.setAdapter(adapter);
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the activity's fragment back
     * stack.
     */
    final void closeDetail() {
        getActivity().getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        onVisibilityChanged(hidden, titleView, avatarView);
    }

    @Override
    public void onStart() {
        super.onStart();

        // model doubles as the first-start flag: onStart runs on each start, but everything below
        // runs only while model is null.
        if (model == null) {
            model = new UrlRouter();
            DelayedExecutor.schedule(200, () -> {
                submitLogin(searchInput);
            });
            TaskScheduler.processNext();
            // The adapter creates row holders on demand, each given the host and the shared click
            // listener.
            adapter = new GenericListAdapter<>(() -> new AddinRowHolder(host, clickListener));

            //主题
            getView().setBackgroundColor(ThemeManager.current().bgColor);
            toolbarView.setBackgroundColor(ThemeManager.current().bgColor);

            loginButton.setTextColor(ThemeManager.colorScheme().textColor);//登录按钮

            StatsApi.fetchAlert(true, new AmItemCallback(NavigationFragment.this));

            ApiRequests.checkLogin(t -> {
                if (t) {
                    bindUserHeader(titleView, avatarView);
                }
            });

            titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            //事件
            avatarView.setOnLongClickListener(AmLongClickHandler.create(NavigationFragment.this));
            avatarView.setOnClickListener(AmClickHandler.create(NavigationFragment.this));
            titleView.setOnClickListener(AmClickHandlerB.create(NavigationFragment.this));

            loginButton.setOnLongClickListener(AmLongClickHandlerB.create(NavigationFragment.this));

            settingsView.setOnClickListener(AmClickHandlerC.create(NavigationFragment.this));
            settingsView.setOnLongClickListener(AmLongClickHandlerC.create(NavigationFragment.this));

            helpView.setOnLongClickListener(AmLongClickHandlerD.create(NavigationFragment.this));


            searchInput.setOnEditorActionListener(AmEditorActionHandler.create(NavigationFragment.this));
            searchInput.setOnFocusChangeListener(AmFocusHandler.create(NavigationFragment.this));

            // One-shot ticker: its task stops it first, then fetches one item and opens it after
            // clearing details.
            ticker = new Ticker();
            ticker.task = () -> {
                ticker.stop();

                SocialApi.fetchFirstItem(j -> {
                    closeDetail();
                    Navigator.openItem(NavigationFragment.this, j, j.dtype);
                });

            };
            ticker.start();


            // First fill of the list and search hint; it must follow the adapter's creation
            // because refreshData sets that adapter on the list.
            refreshData();
            // Details open in the side pane beside the menu, which is never shown again: each change
            // there does what showing home again does on a phone (lists new sites, opens a scanned
            // code).
            getFragmentManager().addOnBackStackChangedListener(() -> onVisibilityChanged(isHidden(), titleView, avatarView));

            //设置标题
            bindUserHeader(titleView, avatarView);



            //主题事件
            EventBus.subscribe("On_Theme_Change", this, new AmActionHandlerB(NavigationFragment.this));
            //语言事件
            EventBus.subscribe("On_Lang_Change", this, new AmActionHandlerC(NavigationFragment.this));
            //登录事件
            EventBus.subscribe("On_User_Login", this, new AmActionHandlerD(NavigationFragment.this));
            //用户事件
            EventBus.subscribe("On_User_Change", this, new AmActionHandler(NavigationFragment.this));
        }

    }
}
