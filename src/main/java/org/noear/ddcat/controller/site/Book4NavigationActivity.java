/*
 * Shows a book's chapter list, or an audio panel, for the book held in the static sharedBook,
 * which must be set before the activity starts. onCreate binds the views, then after a 400 ms
 * delay resolves the site source into bookState. If no source is found the user may add one
 * through a dialog, and a source newer than UserSession.maxVersion is refused. Once a source is
 * resolved, bindListeners wires the buttons and gestures and calls loadBook, whose callback runs
 * showBook to choose between the list and the audio panel. The static handlers take the activity
 * as a parameter and are reached through listener objects created in bindListeners and onCreate.
 */
package org.noear.ddcat.controller.site;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.bookload.SiteSectionsLoader;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.ItemSizeLookup;
import org.noear.ddcat.controller.adapter.ItemViewHolder;
import org.noear.ddcat.controller.adapter.ListRecyclerAdapter;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.utils.BitmapUtils;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.AudioServiceHelper;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Dispatcher;
import org.noear.ddcat.dao.SiteJsonBuilder;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.widget.item.ChapterItemView;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCButton;
import me.utils.prefs.PrefStore;

public class Book4NavigationActivity extends BaseActivity {
    /**
     * Static, so every instance reads the same book; onCreate skips its view setup when it is
     * null, and the other methods use it without null checks.
     */
    public static Book sharedBook;
    /**
     * Null until the delayed lookup in onCreate or the add-source dialog supplies it; most
     * handlers check it before doing anything.
     */
    public org.noear.ddcat.dao.sited.Book bookState;
    /**
     * Created by the first loadBook call and kept for later refreshes; several handlers ignore
     * input while it is still null.
     */
    SiteSectionsLoader chapterData;

    ListRecyclerAdapter<PageItem> chapterAdapter;
    BookSource chapterInfo;
    ItemSizeLookup layoutManager;
    /**
     * Holds the last root-view width seen by handleLayoutChange, not a column count; it starts at
     * 0, so the first non-zero width counts as a change.
     */
    int currentColumns;

    View rootView;
    TextView titleView, subtitleView;
    RecyclerView chapterList;
    UCButton orientationButton;
    UCButton favoriteButton;

    UCBlock bottomBlock;
    View leftBarView;
    UCButton settingsButton;
    UCButton downloadButton,cancelDownloadButton;
    View loadingView;
    View emptyView;

    View contentPanel;
    ImageView coverView;
    TextView bookNameView;
    UCAudioBar audioBar;
    UCButton favoriteButton2;
    UCBlock rightBlock;
    View rightBarView;

    /**
     * Spacing decoration, attached to the list only when ViewSettings.isShowPicLine() is true.
     */
    SpacingItemDecoration layoutListener;

    // Tap toggles the bars while the content panel is hidden; long press selects the touched chapter
    static Boolean onListGesture(Book4NavigationActivity activity, GestureType type) {
        // A tap does nothing before the first load; loadingView and emptyView always change
        // together, keyed on loadingView's current visibility.
        if (type == GestureType.onSingleTapUp && activity.chapterData != null && activity.contentPanel.getVisibility() == View.GONE) {
            if (activity.loadingView.getVisibility() == View.GONE) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.loadingView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            }
        }

        if (type == GestureType.onLongPress) {
            // Without items there is no row to select, so the long press is dropped before getItem
            // is reached.
            if (activity.chapterData == null || activity.chapterData.getItemCount() == 0) {
                return false;
            }

            // The touched position comes from the shared static ItemViewHolder.selectedPosition,
            // set on touch down, before the long press fires.
            PageItem item = activity.chapterData.getItem(ItemViewHolder.selectedPosition);
            // An already selected row is left as it is rather than selected again.
            if (!item.selected) {
                activity.chapterAdapter.select(ItemViewHolder.selectedPosition);
            }

            if (ThemeManager.isImageSaveEnabled()) {
                // The image is fetched with the book url as the second argument, and the result
                // goes to the shared BitmapCallback instance.
                CoverLoader.loadBitmap(item.url, sharedBook.url, BitmapCallback.getInstance());
            }
        }

        // Returns false for every gesture type.
        return false;
    }

    /**
     * Receives a loaded image; a null bitmap saves nothing and shows no toast.
     */
    static void handleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapUtils.saveToGallery(App.getContext(), bitmap);
            DialogUtils.showToast(R.string.msg_image_saved);
        }
    }

    /**
     * Plays the given link through the audio service with the source's play extras, and does
     * nothing for empty input. Any exception from the lookup or from play is printed and
     * swallowed, so showBook still finishes.
     */
    private void openLink(String smartUrl){
        if (TextUtils.isEmpty(smartUrl)) {
            return;
        }
        try {
            String value = smartUrl;
            Map<String, String> extras = bookState.getSource(sharedBook.url).getPlayExtras(sharedBook.url);

            AudioServiceHelper.play(this, value, extras);
        } catch (Exception ew) {
            ew.printStackTrace();
        }
    }

    /**
     * Redraws the rows only when the width changes, for example from 1080 to 1920 on rotation; a
     * change in height alone is ignored. The sizes are written to ChapterItemView's static fields
     * before notifyDataSetChanged, so they are in place when the rows rebind.
     */
    static void handleLayoutChange(Book4NavigationActivity activity, int width, int height) {
        if (activity.chapterAdapter != null && activity.currentColumns != width) {
            activity.currentColumns = width;
            ChapterItemView.parentHeight = height;
            ChapterItemView.parentWidth = width;
            activity.chapterAdapter.notifyDataSetChanged();
            Log.v("mainView", "addOnLayoutChangeListener");
        }
    }

    /**
     * Passing true hides the left bar and emptyView, and false shows them; either way the blocks
     * are then hidden if the source is disabled.
     */
    private void setBarsVisible(boolean visible){
        if (visible) {
            leftBarView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            leftBarView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        hideBlocksIfNotOwned();
    }

    /**
     * Full reload with refresh, skipped until a source has been resolved.
     */
    static void reloadPage(Book4NavigationActivity activity) {
        if (activity.bookState != null) {
            activity.loadBook(true);
        }
    }

    /**
     * With isRefresh false and a loader that already has items, this only redraws; otherwise it
     * resets the loader and fetches the sections again. Callback codes: 1 saves history, shows the
     * book and reports the link for non-remote sources; 99 prompts for login; any other code shows
     * a network toast.
     */
    final void loadBook(boolean isRefresh) {
        if(chapterData == null){
            chapterData = new SiteSectionsLoader(sharedBook);
            // Looked up only once, together with the loader.
            chapterInfo = bookState.getSourceInfo(sharedBook.url);
        }

        if (isRefresh || chapterData.getItemCount() == 0) {
            DialogUtils.showLoading(this);
            chapterData.reset();

            // The callback closes the loading dialog first, whatever the code.
            bookState.loadSections(chapterData, isRefresh, sharedBook.url, bookState.getSource(sharedBook.url), code -> {
                        DialogUtils.hideLoading(Book4NavigationActivity.this);
                        if (code == 1) {
                            BookDao.saveHistory(sharedBook, bookState);
                            showBook();

                            if (!bookState.remote) {
                                StatsApi.reportLinkFile(sharedBook, bookState);
                            }
                        } else if (code == 99) {
                            bookState.promptLogin(Book4NavigationActivity.this);
                        } else {
                            DialogUtils.showToast(R.string.msg_bad_network);
                        }
                    }
            );
        } else {
            showBook();
        }
    }

    /**
     * Brings the screen in line with the stored "book4_isLandscape" preference (portrait by
     * default) and sets the matching button background; an orientation is requested only when it
     * differs from the current request.
     */
    final void applyOrientation() {
        int current_checked_landscape = getRequestedOrientation();
        boolean isLandscape = PrefStore.getBoolean("book4_isLandscape", false);
        if (isLandscape) {
            orientationButton.setBackgroundResource(R.drawable.bg_book4_nav_landscape_off);
            if (current_checked_landscape != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            orientationButton.setBackgroundResource(R.drawable.bg_book4_nav_landscape_on);
            if (current_checked_landscape != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Hides both blocks when the book's source is disabled. It never shows them again, and does
     * nothing before bookState is set.
     */
    private void hideBlocksIfNotOwned(){
        if (bookState != null) {
            BookSource source = bookState.getSource(sharedBook.url);

            if (!source.enabled) {
                bottomBlock.setVisibility(View.GONE);
                rightBlock.setVisibility(View.GONE);
            }
        }
    }

    // Logged-out users are sent to login; otherwise the favorite state is switched
    static void handleClick(Book4NavigationActivity activity) {
        // favoriteButton.state picks the direction: 0 adds with the flag false, any other value
        // removes. Adding needs bookState, so a tap before the source resolves does nothing, while
        // removing does not need it. Both buttons always end up with the same state and
        // background.
        if (UserSession.userId == 0L) {
            Navigator.openLogin(activity);
        } else if (activity.favoriteButton.state == 0) {
            if (activity.bookState != null) {
                BookDao.addFavorite(sharedBook, activity.bookState, false);
                StatsApi.reportLike(sharedBook, activity.bookState, false);
                activity.favoriteButton.state = 1;
                activity.favoriteButton.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
                activity.favoriteButton2.state = 1;
                activity.favoriteButton2.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
            }
        } else {
            BookDao.removeFavorite(sharedBook);
            StatsApi.reportUnlike(sharedBook);
            activity.favoriteButton.state = 0;
            activity.favoriteButton.setBackgroundResource(R.drawable.bg_book3_favorite_off);
            activity.favoriteButton2.state = 0;
            activity.favoriteButton2.setBackgroundResource(R.drawable.bg_book3_favorite_off);
        }
    }

    private void bindListeners() {
        {
            // bindListeners needs bookState; both callers in onCreate assign it first, so
            // getSource is called here without a check.
            BookSource source = bookState.getSource(sharedBook.url);

            if (!source.enabled) {
                bottomBlock.setVisibility(View.GONE);
                rightBlock.setVisibility(View.GONE);
            }
        }

        AddinStore.register(bookState.siteKey, bookState.author);

        // Shows the left bar and emptyView now that a source is available.
        setBarsVisible(false);

        // Only the liked case is applied here; otherwise the buttons keep the state they had from
        // the layout.
        if (BookDao.isLiked(sharedBook)) {
            favoriteButton.state = 1;
            favoriteButton.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
            favoriteButton2.state = 1;
            favoriteButton2.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
        }

        // One click listener and one long-click listener serve both favorite buttons, so the two
        // behave the same.
        final View.OnClickListener clickListener = ActivityClickListener.newInstance(this);
        final View.OnLongClickListener longClickListener = ActivityLongClickListener.newInstance(this);
        favoriteButton.setOnClickListener(clickListener);
        favoriteButton2.setOnClickListener(clickListener);
        favoriteButton.setOnLongClickListener(longClickListener);
        favoriteButton2.setOnLongClickListener(longClickListener);

        final View.OnClickListener listener = ActivityActionClickListener.newInstance(this);
        leftBarView.setOnClickListener(listener);
        rightBarView.setOnClickListener(listener);

        orientationButton.setOnClickListener(Book4ClickListener.create(this));
        bottomBlock.setOnClickListener(NavigationContinueListener.create(this));
        bottomBlock.setOnLongClickListener(NavigationLongClickListener.create(this));
        rightBlock.setOnClickListener(NavigationClickListener.create(this));
        rightBlock.setOnLongClickListener(NavigationLongClickListener2.create(this));

        downloadButton.setOnClickListener(NavigationClickListener2.create(this));
        cancelDownloadButton.setOnClickListener(Book4ClickListener2.create(this));
        settingsButton.setOnClickListener(Book4NavClickListener.create(this));

        // The gesture callback and scroll listener are attached before loadBook, so they are in
        // place when the list fills.
        GestureHelper.attach(chapterList, new ChapterItemCallback(this));

        chapterList.addOnScrollListener(new PagerChangeListener(this));

        // Loads without refresh, so items the loader already holds are reused instead of fetched
        // again.
        loadBook(false);
    }

    /**
     * Adds the favorite with the flag true, unlike the tap path, which passes false; it also needs
     * a loader as well as bookState. Returns true so the long press is consumed and the click
     * listener does not fire as well.
     */
    static boolean handleLongClick(Book4NavigationActivity activity) {
        if (UserSession.userId == 0L) {
            Navigator.openLogin(activity);
        } else if (activity.chapterData != null && activity.bookState != null) {
            BookDao.addFavorite(sharedBook, activity.bookState, true);
            StatsApi.reportLike(sharedBook, activity.bookState, true);
            activity.favoriteButton.state = 1;
            activity.favoriteButton.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
            activity.favoriteButton2.state = 1;
            activity.favoriteButton2.setBackgroundResource(R.drawable.bg_book3_favorite_on_red);
        }
        return true;
    }

    /**
     * Picks one of three layouts after a load. No items and no errorMessage: the bars are shown
     * with a no-chapter toast. No items with an errorMessage, or exactly one item with one: the
     * audio panel replaces the list. Otherwise the list is shown at the last saved page. In every
     * case errorMessage is then passed to openLink, which plays it when it is not empty.
     */
    private void showBook(){
        if (DownloadDao.isDowned(sharedBook, sharedBook.url) == false) {
            downloadButton.setVisibility(View.VISIBLE);
            cancelDownloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.GONE);
            cancelDownloadButton.setVisibility(View.VISIBLE);
        }
        favoriteButton.setVisibility(View.VISIBLE);

        // Replaced by "[author]" in both audio cases.
        titleView.setText(sharedBook.name + " [by " + bookState.author + "]");

        // The adapter gets the loader's items in every case, even when the audio panel covers the
        // list.
        chapterList.setAdapter(chapterAdapter.setItems(chapterData.items));

        if (chapterData.getItemCount() == 0) { //如果加载数据为0
            if (TextUtils.isEmpty(chapterData.errorMessage)) {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);

                DialogUtils.showToast(R.string.msg_book_load_nochapter);
            } else {
                DialogUtils.showToast(R.string.msg_audio_loading);

                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);

                audioBar.setVisibility(View.VISIBLE);
                contentPanel.setVisibility(View.VISIBLE);

                titleView.setText("[" + bookState.author + "]");
                bookNameView.setText(sharedBook.name);
                CoverLoader.load(coverView, sharedBook.logo, sharedBook.url);

                if (AppConfig.isTablet()) {
                    setPortrait();
                }
            }

            // The download button is hidden in both empty cases.
            downloadButton.setVisibility(View.GONE);
        } else if(chapterData.getItemCount() == 1 && !TextUtils.isEmpty(chapterData.errorMessage)){
            // The url is read before reset() and is used below as the cover image in place of the
            // book logo.
            String url =  chapterData.items.get(0).url;
            chapterData.reset();

            DialogUtils.showToast(R.string.msg_audio_loading);

            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            audioBar.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.VISIBLE);

            titleView.setText("[" + bookState.author + "]");
            bookNameView.setText(sharedBook.name);
            CoverLoader.load(coverView, url, sharedBook.url);

            downloadButton.setVisibility(View.GONE);

            if (AppConfig.isTablet()) {
                setPortrait();
            }
        } else {
            // The stored orientation is applied only in list mode; in the audio cases, tablets are
            // forced to portrait instead.
            applyOrientation();

            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);

            // Restores the reading position saved for this book's url and also stores it on the
            // loader.
            int index = BookDao.getLastPageIndex(sharedBook, sharedBook.url);
            chapterData.position = index;
            chapterList.scrollToPosition(index);
        }

        // Runs after the layout is chosen; with an empty errorMessage nothing plays.
        openLink(chapterData.errorMessage);
    }

    // Asks for a numeric target id and shares the book to it
    static void handleActionClick(Book4NavigationActivity activity) {
        // Needs a loader and a resolved source, otherwise the tap does nothing. A cancelled dialog
        // (ok false) sends nothing. The message body is the site JSON built from the book's name,
        // url, logo and site type.
        if (activity.chapterData != null && activity.bookState != null) {
            DialogUtils.showInput(activity, false, (ok, text) -> {
                if (ok) {
                    // Only numeric input is sent; a value beyond long range gets the toast too.
                    long userId = Navigator.parseId(text);
                    // Zero is accepted; only negative results from parseId get the toast.
                    if (userId >= 0) {
                        SocialApi.sendMessage(userId, SiteJsonBuilder.buildSiteJson(sharedBook.name, sharedBook.url, sharedBook.logo, sharedBook.getSite(activity.bookState).getType()), null);
                        activity.setLightStatusBar(true);
                    } else {
                        DialogUtils.showToast(R.string.msg_number_invalid);
                    }
                }
            });
        }
    }

    /**
     * Forces portrait without touching the stored preference, so toggleOrientation still flips the
     * earlier value.
     */
    private void setPortrait() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Flips the stored preference and then applies it; for example, false becomes true and the
     * screen turns landscape.
     */
    static void toggleOrientation(Book4NavigationActivity activity) {
        PrefStore.setBoolean("book4_isLandscape", !PrefStore.getBoolean("book4_isLandscape", false));
        activity.applyOrientation();
    }

    final void onClickView() {
        toggleOrientation(this);
    }

    /**
     * Opens the book's site page. Clicking the bottom block or the right block does the same
     * thing, and a long click on either finishes the activity.
     */
    static void onBottomBlockClick(Book4NavigationActivity activity) {
        if (sharedBook != null) {
            Navigator.openSitedUrl(activity, sharedBook.getSiteUrl(activity.bookState));
        }
    }

    final void continueReading() {
        onBottomBlockClick(this);
    }

    static boolean onBottomBlockLongClick(Book4NavigationActivity activity) {
        activity.finish();
        return true;
    }

    static void onRightBlockClick(Book4NavigationActivity activity) {
        if (sharedBook != null) {
            Navigator.openSitedUrl(activity, sharedBook.getSiteUrl(activity.bookState));
        }
    }

    final void downloadConfigAction() {
        onRightBlockClick(this);
    }

    static boolean onRightBlockLongClick(Book4NavigationActivity activity) {
        activity.finish();
        return true;
    }

    /**
     * Returns true from the finishing handler, as the long-click path expects.
     */
    final boolean openAppTest() {
        return onRightBlockLongClick(this);
    }

    /**
     * A download starts only when sections have been loaded; its title comes from a string
     * resource.
     */
    static void handleNavigationClick(Book4NavigationActivity activity) {
        if (activity.bookState != null && activity.chapterData != null && activity.chapterData.getItemCount() != 0) {
            DialogUtils.showToast(R.string.msg_download_started);
            DownloadDao.download(sharedBook, activity.bookState, sharedBook.url, ResUtils.getString(R.string.lab_download_title), true);
        }
    }

    /**
     * Shows a deleting message and clears the section cache; the stored sections and the download
     * record are removed by book key only inside the callback. The buttons switch back to download
     * right away, without waiting for that callback.
     */
    static void onBookClick(Book4NavigationActivity activity) {
        if (activity.chapterData != null && activity.bookState != null) {
            DialogUtils.showLoadingMessage(activity, R.string.msg_download_deleting);
            Dispatcher.clearSectionsCache(activity.chapterData, () -> {
                DialogUtils.hideLoading(activity);
                DownloadDao.deleteSections(sharedBook.getKey(), null);
                DownloadDao.deleteRecord(sharedBook.getKey(), null);
            });
            activity.downloadButton.setVisibility(View.VISIBLE);
            activity.cancelDownloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same reload as reloadPage, but it also needs a loader to exist.
     */
    static void refreshSections(Book4NavigationActivity activity) {
        if (activity.chapterData != null && activity.bookState != null) {
            activity.loadBook(true);
        }
    }

    /**
     * Binds the views and sets up the list only when sharedBook is set, then subscribes to the
     * login event and starts the delayed source lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book4);

        if (sharedBook == null) {
            return;
        } else {
            rootView = findViewById(R.id.book4_root);

            titleView = (TextView) findViewById(R.id.book4_title);
            subtitleView = (TextView) findViewById(R.id.book4_title_info);
            chapterList = (RecyclerView) findViewById(R.id.list_main);
            orientationButton = (UCButton) findViewById(R.id.book4_orientation);

            favoriteButton = (UCButton) findViewById(R.id.book4_favorite);

            bottomBlock = (UCBlock) findViewById(R.id.block_bottom);
            leftBarView = findViewById(R.id.book4_bar_left);
            settingsButton = (UCButton) findViewById(R.id.book4_settings);

            downloadButton = (UCButton) findViewById(R.id.book4_download);
            cancelDownloadButton = (UCButton) findViewById(R.id.book4_download_cancel);
            loadingView = findViewById(R.id.bar_menu);
            emptyView = findViewById(R.id.book4_empty_bar);

            contentPanel = findViewById(R.id.book4_content_panel);
            coverView = (ImageView) findViewById(R.id.book4_image);
            bookNameView = (TextView) findViewById(R.id.book4_book_name);
            audioBar = (UCAudioBar) findViewById(R.id.book4_audio_bar);
            favoriteButton2 = (UCButton) findViewById(R.id.book4_favorite2);

            rightBlock = (UCBlock) findViewById(R.id.block_right);
            rightBarView = findViewById(R.id.book4_bar_right);

            rootView.setBackgroundColor(ThemeManager.current().bgColor);

            layoutManager = new ItemSizeLookup(this);
            layoutManager.setColumnWidth(1);
            chapterList.setLayoutManager(layoutManager);

            // Each row is a new ChapterItemView built by the factory.
            chapterAdapter = new ListRecyclerAdapter<>(() -> new ChapterItemView(this));

            if (layoutListener == null) {
                layoutListener = new SpacingItemDecoration(this);
            }

            // Removing the decoration before adding it keeps it from being attached twice.
            chapterList.removeItemDecoration(layoutListener);

            if (ViewSettings.isShowPicLine()) {
                chapterList.addItemDecoration(layoutListener);
            }
        }

        //订阅登录事件
        EventBus.subscribe("addin_logged_in", this, new ActivityReloadCallback(this));

        rootView.addOnLayoutChangeListener(LayoutChangeListener.create(this));


        // The titles take the accent colour while the source is being looked up.
        if (bookState == null) {
            titleView.setTextColor(ThemeManager.colorScheme().accentColor);
            subtitleView.setTextColor(ThemeManager.colorScheme().accentColor);

            // The lookup runs 400 ms later; bindListeners is called only after a usable source has
            // been stored in bookState.
            DelayedExecutor.schedule(400, () -> {
                bookState = SourceManager.findSource(sharedBook.url);

                if (bookState == null) {
                    // No source found: the bars are hidden and the user is asked whether to add
                    // one; declining leaves the page without a loaded list.
                    setBarsVisible(true);

                    DialogUtils.showConfirm(Book4NavigationActivity.this, R.string.lab_reg_announcement, R.string.lab_reg_add, R.string.lab_ignore, vl -> {
                        if (vl == true) {
                            // The returned source is stored first, because hideBlocksIfNotOwned
                            // and bindListeners both read bookState.
                            AddinClientApi.checkWithController(this, sharedBook.url, (bookState) -> {
                                this.bookState = bookState;
                                hideBlocksIfNotOwned();
                                bindListeners();
                            });
                        }

                        // Runs whether or not the user accepted.
                        applyStatusBarStyle();
                    });
                } else {
                    // A source newer than UserSession.maxVersion is refused: the bars are hidden,
                    // a toast is shown and nothing is loaded.
                    if (bookState.version > UserSession.maxVersion) {
                        setBarsVisible(true);
                        DialogUtils.showToast(R.string.lab_reg_version_bad);
                    } else {
                        // Accepted sources are cached before the listeners are bound.
                        AddinStore.cache(bookState);
                        hideBlocksIfNotOwned();
                        bindListeners();
                    }
                }
            });
        }
    }

    /**
     * Unsubscribes from the login event before super, releases the audio bar (which is null if
     * onCreate skipped view setup) and stops the audio service used by openLink.
     */
    @Override
    public void onDestroy() {
        EventBus.unsubscribe("addin_logged_in", this);

        if (audioBar != null) {
            audioBar.release();
        }

        AudioServiceHelper.stop(this);

        super.onDestroy();
        Log.v("onDestroy", this.toString());
    }

    /**
     * The light status bar is reapplied on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();

        setLightStatusBar(true);
    }
}
