/*
 * Shows a book's detail sections as a plain list for the static sharedBook. onCreate binds the
 * list and, 400 ms later, resolves the site source into bookState, offering to add one if none
 * exists and refusing sources newer than UserSession.maxVersion. initList then builds the adapter
 * and listeners and calls loadContent, whose callback puts the loader's items into the adapter. A
 * tap near the screen centre toggles the section bar, and a long press copies an item's text or
 * saves its image.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.model.SectionItem;
import org.noear.ddcat.bookload.SiteDetailLoader;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.utils.ClipboardUtils;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.utils.BitmapUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Section6Style;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.widget.item.PlainContentHolder;
import org.noear.ddcat.widget.skin.UCSection6Bar;

public class Book6NavigationActivity extends BaseActivity {
    public static Book sharedBook;
    /**
     * Created by the first loadContent call and reused after that.
     */
    public SiteDetailLoader chapterLoader;

    ListView listView;
    UCSection6Bar sectionBar;

    public GenericListAdapter<SectionItem> adapter;
    public org.noear.ddcat.dao.sited.Book bookState;

    /**
     * A null bitmap saves nothing and shows no toast.
     */
    static void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapUtils.saveToGallery(App.getContext(), bitmap);
            DialogUtils.showToast(R.string.msg_image_saved);
        }
    }

    /**
     * Reloads with refresh, but only once a source is known.
     */
    static void loadData(Book6NavigationActivity activity) {
        if (activity.bookState != null) {
            activity.loadContent(true);
        }
    }

    // Image items (types 9 and 10) may be saved; other items are copied as text
    static boolean onItemLongClick(Book6NavigationActivity activity, int position) {
        // Text is copied even when it is empty. Image items are fetched only when image saving is
        // enabled, otherwise the press does nothing. Returns true in every case, so the press is
        // consumed.
        SectionItem item = activity.chapterLoader.getItem(position);
        if (item.kind != 9 && item.kind != 10) {
            ClipboardUtils.copy(item.text);
            DialogUtils.showToast(R.string.msg_copied);
        } else if (ThemeManager.isImageSaveEnabled()) {
            CoverLoader.loadBitmap(item.text, null, Book6BitmapSetter.getInstance());
        }
        return true;
    }

    final boolean onItemLongClick(int position) {
        return onItemLongClick(this, position);
    }

    /**
     * Each call appends a title item of kind 2, holding the book name and author, to the loader's
     * list before fetching. The callback always puts the items into the adapter and closes the
     * loading dialog; history is saved only for code 1, and the link report is sent only for
     * non-remote sources.
     */
    final void loadContent(boolean isRefresh) {
        if (chapterLoader == null) {
            chapterLoader = new SiteDetailLoader(bookState, sharedBook);
        }

        chapterLoader.items.add(new SectionItem(chapterLoader.url,
                sharedBook.name + " [by " + bookState.author + "]",
                2,
                null));

        DialogUtils.showLoading(Book6NavigationActivity.this);

        bookState.loadSections(chapterLoader, isRefresh, sharedBook.url, bookState.getSource(sharedBook.url), code -> {
            adapter.items = chapterLoader.items;
            listView.setAdapter(adapter);

            DialogUtils.hideLoading(Book6NavigationActivity.this);

            if (code == 1) {
                BookDao.saveHistory(sharedBook, bookState);

                if (!bookState.remote) {
                    StatsApi.reportLinkFile(sharedBook, bookState);
                }
            }
        });
    }

    /**
     * Needs bookState set; both callers in onCreate assign it first. History is saved here and
     * again after a successful load.
     */
    private void initList() {
        adapter = new GenericListAdapter<>(() -> new PlainContentHolder(this));

        AddinStore.register(bookState.siteKey, bookState.author);
        BookDao.saveHistory(sharedBook, bookState);
        listView.setOnItemLongClickListener(Book6ItemLongClickListener.create(this));
        GestureHelper.attach(listView, (evt, event) -> {
            if (evt == GestureType.onSingleTapUp) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                boolean isShow = false;
                // The screen size is read once and cached on the bar; in immersive mode the status
                // bar height is added to the height.
                if (sectionBar.screenWidth == 0) {
                    DisplayMetrics displayMetrics = App.getContext().getResources().getDisplayMetrics();

                    if (ThemeManager.isImmersive()) {
                        sectionBar.screenWidth = displayMetrics.widthPixels;
                        sectionBar.screenHeight = displayMetrics.heightPixels + ViewUtils.getStatusBarHeight();
                    } else {
                        sectionBar.screenWidth = displayMetrics.widthPixels;
                        sectionBar.screenHeight = displayMetrics.heightPixels;
                    }
                }

                // A tap toggles the bar when it lands within ww horizontally and hh vertically of
                // the screen centre. With ww and hh at 450 px on a 1080 by 1920 screen, the centre
                // is (540, 960): a tap at (700, 1000) is 160 and 40 px away and toggles the bar,
                // while one at (50, 1000) is 490 px away and does not.
                int sw = sectionBar.screenWidth / 2;
                int sh = sectionBar.screenHeight / 2;
                int ww=0, hh=0;
                if (AppConfig.isTablet()) {
                    ww = ViewUtils.dp2px(80);
                    hh = ViewUtils.dp2px(80);
                } else {
                    ww = ViewUtils.dp2px(150);
                    hh = ViewUtils.dp2px(150);
                }

                if (Math.abs(x - sw) < ww && Math.abs(y - sh) < hh) {
                    //如果在9宫区域
                    if (sectionBar.getVisibility() == View.GONE) {
                        sectionBar.setVisibility(View.VISIBLE);
                    } else {
                        sectionBar.setVisibility(View.GONE);
                    }

                    isShow = true;
                }

                if (isShow) {
                    if (this.sectionBar.getVisibility() == View.GONE) {
                        this.sectionBar.setVisibility(View.GONE);
                    } else {
                        this.sectionBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Returns false for every gesture.
            return false;
        });
        // The scroll listener is set before loadContent runs.
        listView.setOnScrollListener(new Book6ScrollListener(this));

        // Loads without refresh.
        loadContent(false);
    }

    /**
     * Section6Style themes 1, 2 and 3 each pick a fixed colour; any other value uses the current
     * app theme's background.
     */
    private void applyBackground2() {
        switch (Section6Style.getTheme()) {
            case 1: {
                listView.setBackgroundColor(Section6Style.colorBgLight);
                break;
            }
            case 2: {
                listView.setBackgroundColor(Section6Style.colorTextMid);
                break;
            }
            case 3: {
                listView.setBackgroundColor(Section6Style.colorGreenBg);
                break;
            }
            default: {
                listView.setBackgroundColor(ThemeManager.current().bgColor);
                break;
            }
        }
    }

    /**
     * Reads bookState, so it is only usable after a source has been resolved.
     */
    public final BookSource currentLoader() {
        BookSource chapterInfo = bookState.getSource(sharedBook.url);

        return chapterInfo;
    }

    /**
     * Uses adapter, which exists only after initList has run.
     */
    public final void refresh() {
        applyBackground2();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book6);

        // Views are looked up only if they are not already bound.
        if (listView == null) {
            listView = (ListView) findViewById(R.id.list_main);
            sectionBar = (UCSection6Bar) findViewById(R.id.bar_menu);
        }

        //订阅登录事件
        EventBus.subscribe("addin_logged_in", this, new Book6ChapterCallback(this));

        if (bookState == null) {
            {
                // The background is applied before the lookup, so the list has its colour before
                // any content arrives.
                applyBackground2();
                DelayedExecutor.schedule(400, () -> {
                    this.bookState = SourceManager.findSource(sharedBook.url);

                    // No source found: the user may add one, and initList runs only after the
                    // returned source is stored; applyStatusBarStyle runs either way.
                    if (bookState == null) {
                        DialogUtils.showConfirm(this, R.string.lab_reg_announcement, R.string.lab_reg_add, R.string.lab_ignore, vl -> {
                            if (vl == true) {
                                AddinClientApi.checkWithController(this, sharedBook.url, (bookState) -> {
                                    this.bookState = bookState;
                                    initList();
                                });
                            }

                            applyStatusBarStyle();
                        });
                    } else {
                        // A source newer than maxVersion gets a toast only, and nothing is loaded.
                        if (bookState.version > UserSession.maxVersion) {
                            DialogUtils.showToast(R.string.lab_reg_version_bad);
                        } else {
                            AddinStore.cache(bookState);
                            initList();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from the login event before super, so the event cannot reach a destroyed
        // activity.
        EventBus.unsubscribe("addin_logged_in", this);

        super.onDestroy();
        Log.v("onDestroy", this.toString());
    }

    @Override
    protected void onStart() {
        super.onStart();

        setLightStatusBar(true);
    }
}
