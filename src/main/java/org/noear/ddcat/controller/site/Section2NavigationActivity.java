/*
 * Activity that shows one section of a book as a list of SectionItem rows and keeps the reading
 * position. All state comes from the static navParams, which the caller sets before starting it.
 * onCreate stops early when navParams or its data source is missing, or the source version is
 * below 18. loadData resets the ChapterTitleLoader, adds three header rows, asks the data source
 * for the content, appends a kind-99 row, then scrolls to the saved progress 200 ms later. Long
 * presses copy text or save images, and a tap near the screen centre toggles the section and light
 * bars. Back clears navParams, so pending callbacks return early.
 */
package org.noear.ddcat.controller.site;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.R;
import org.noear.ddcat.model.SectionItem;
import org.noear.ddcat.bookload.ChapterTitleLoader;
import org.noear.ddcat.bookload.ContinuousReader;
import org.noear.ddcat.utils.BitmapUtils;
import org.noear.ddcat.utils.ClipboardUtils;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.utils.TimeUtils;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Section2Style;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.widget.item.ContentHolder;
import org.noear.ddcat.widget.skin.UCLightBar;
import org.noear.ddcat.widget.skin.UCSection2Bar;

public class Section2NavigationActivity extends BaseActivity {
    /**
     * Shared with the caller and the listeners; it is cleared on back press, after which the load
     * callback and delayed scroll do nothing.
     */
    public static ContinuousReader navParams;
    ListView chapterList;

    UCSection2Bar sectionBar;
    public UCLightBar lightBar;

    TextView titleView;
    TextView subtitleView;

    public RelativeLayout overlayLayout;

    public GenericListAdapter<SectionItem> adapter;
    public ChapterTitleLoader chapterModel;

    /**
     * Receives a loaded bitmap; null saves nothing and shows no toast.
     */
    static void onImageLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapUtils.saveToGallery(App.getContext(), bitmap);
            DialogUtils.toast(R.string.state_save_photo);
        }
    }

    /**
     * Always returns true, so the long press is consumed whatever the row kind.
     */
    static boolean onItemLongClick(Section2NavigationActivity activity, int position) {
        SectionItem item = activity.chapterModel.get(position);
        // types 9 and 10 are loaded through the cover loader, the rest is copied as text
        if (item.kind != 9 && item.kind != 10) {
            ClipboardUtils.copy(item.text);
            DialogUtils.toast(R.string.state_copy);
        } else if (ThemeManager.isImageSaveEnabled()) {
            CoverLoader.loadBitmap(item.text, null, Section2BitmapCallback.getInstance());
        }
        return true;
    }

    public void applyTheme() {
        // Codes 1 to 3 select fixed section colours; any other code falls back to the current
        // theme background.
        switch (Section2Style.getTheme()) {
            case 1:
                chapterList.setBackgroundColor(Section2Style.colorBgLight);
                break;
            case 2:
                chapterList.setBackgroundColor(Section2Style.colorTextMid);
                break;
            case 3:
                chapterList.setBackgroundColor(Section2Style.colorGreenBg);
                break;
            default:
                chapterList.setBackgroundColor(ThemeManager.current().bgColor);
                break;
        }
    }

    /**
     * Indices of 0 or less are ignored. Otherwise the index is stored in chapterModel.count, the
     * bar shows it out of size()-1, the list scrolls there and the index is saved for the node
     * URL. Example: with 50 rows and nIndex 12, the bar shows 12 of 49.
     */
    final void selectPage(int nIndex) {
        if (nIndex > 0) {
            chapterModel.count = nIndex;
            sectionBar.setProgress(chapterModel.size() - 1, chapterModel.count);
            chapterList.setSelection(nIndex);

            navParams.saveIndex(navParams.currentNode.url, chapterModel.count);
        }
    }

    public final void loadData() {
        // Nothing to load once back was pressed and navParams cleared.
        if (navParams == null) {
            return;
        }

        // The loader is created once and reused; later calls only empty it and point it at the
        // current node.
        if (chapterModel == null) {
            chapterModel = new ChapterTitleLoader(navParams.currentNode);
        }

        DialogUtils.showProgress(this);

        chapterModel.items.clear();
        chapterModel.node = navParams.currentNode;

        adapter.notifyDataSetChanged();
        // Three header rows come first: author credit, chapter-list name and section name.
        chapterModel.addTitle("[by " + navParams.dataSource.author + "]");
        chapterModel.addTitle(navParams.chapters.name);
        chapterModel.addTitle(navParams.currentNode.name);

        final Section2NavigationActivity nav_activity = this;
        // Asynchronous load into chapterModel; the lambda gets a result code, and 1 means success.
        navParams.dataSource.load(chapterModel, false, navParams.currentNode.url, navParams.currentLoader(), (result) -> {
            if (navParams == null) {
                return;
            }

            // Appended whether or not the load succeeded, carrying the loader URL and empty text.
            chapterModel.items.add(new SectionItem(chapterModel.url, "", 99, null));

            // Only a successful load binds the adapter and sets the title; the progress dialog
            // closes either way.
            if (result == 1) {
                adapter.items = chapterModel.items;
                chapterList.setAdapter(adapter);
                titleView.setText(navParams.currentNode.name);
            }

            DialogUtils.hideProgress(nav_activity);

            // Saved row for this section, applied 200 ms later and only if it is above 0 and the
            // activity still holds navParams.
            int selectIndex = BookDao.getProgress(navParams.navigator, navParams.currentNode.url);

            DelayedExecutor.schedule(200, () -> {
                if (selectIndex > 0 && navParams != null) {
                    selectPage(selectIndex);
                }
            });
        });
    }

    public final void refresh() {
        applyTheme();
        adapter.notifyDataSetChanged();
    }

    /** Loads the section that navParams now points at (after a section turn). */
    public final void reload() {
        loadData();
    }


    @Override
    public void onBackPressed() {
        // Cleared before leaving so the in-flight load callback and the delayed selection return
        // without touching this activity.
        navParams = null;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section2_navigation);

        // Without navigation state only the layout is shown; no views are bound and no listeners
        // attached.
        if (navParams == null || navParams.dataSource == null) {
            return;
        }

        // Data sources below version 18 get a hint toast and nothing is loaded.
        if (navParams.dataSource.version < 18) {
            DialogUtils.toast(R.string.hint_addin_no_low);
            return;
        }

        navParams.activity = this;

        // Views are bound once per instance; the subtitle shows the time from TimeUtils.now.
        if (chapterList == null) {
            chapterList = (ListView) findViewById(R.id.ddcat_section2_list);

            sectionBar = (UCSection2Bar) findViewById(R.id.ddcat_section2_sect_bar);
            lightBar = (UCLightBar) findViewById(R.id.ddcat_section2_light_bar);

            overlayLayout = (RelativeLayout) findViewById(R.id.ddcat_section2_overlay_layout);

            titleView = (TextView) findViewById(R.id.ddcat_section2_title);
            subtitleView = (TextView) findViewById(R.id.ddcat_section2_subtitle);

            titleView.setText(navParams.currentNode.name);
            subtitleView.setText(TimeUtils.now());
        }

        final Section2NavigationActivity activity = this;

        adapter = new GenericListAdapter<>(() -> {
            return new ContentHolder(activity);
        });

        // applyTheme needs chapterList bound above, and loadData needs the adapter created just
        // before.
        applyTheme();
        loadData();

        chapterList.setOnItemLongClickListener(Section2NavLongClickListener.create(this));


        // Only single taps are examined, and the handler returns false in every case.
        GestureHelper.attach(chapterList, (gestureType, e) -> {
            boolean ret = false;

            if (gestureType == GestureType.onSingleTapUp) {
                int x = (int) e.getX();
                int y = (int) e.getY();

                UCSection2Bar ul = sectionBar;

                // Screen size is cached on the section bar at the first tap; in immersive mode the
                // navigation bar height is added to the height.
                if (ul.screenWidth == 0) {
                    DisplayMetrics displayMetrics = App.getContext().getResources().getDisplayMetrics();

                    if (ThemeManager.isImmersive()) {
                        ul.screenWidth = displayMetrics.widthPixels;
                        ul.screenHeight = displayMetrics.heightPixels + ViewUtils.getNavigationBarHeight();
                    } else {
                        ul.screenWidth = displayMetrics.widthPixels;
                        ul.screenHeight = displayMetrics.heightPixels;
                    }
                }

                // Tap zone is the centre point plus or minus 80 dp on phones, 150 dp otherwise.
                // Example: 1080x1920 gives centre (540, 960); if 80 dp is 240 px, a tap at (700,
                // 1000) is inside because 160 and 40 are both under 240.
                int dw = ul.screenWidth / 2;
                int dh = ul.screenHeight / 2;

                int sr;
                int hr;

                if (AppConfig.isPhone()) {
                    sr = ViewUtils.dp2px(80.0F);
                    hr = ViewUtils.dp2px(80.0F);
                } else {
                    sr = ViewUtils.dp2px(150.0F);
                    hr = ViewUtils.dp2px(150.0F);
                }

                // a tap near the screen centre toggles the bars
                if (Math.abs(x - dw) < sr && Math.abs(y - dh) < hr) {
                    ret = true;

                    if (ul.getVisibility() == View.GONE) {
                        ul.setVisibility(View.VISIBLE);
                    } else {
                        ul.setVisibility(View.GONE);
                    }
                }

                // After a centre tap the light bar takes the section bar's new visibility.
                if (ret) {
                    if (sectionBar.getVisibility() == View.GONE) {
                        lightBar.setVisibility(View.GONE);
                    } else {
                        lightBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            return false;
        });

        // Scroll and seek-bar listeners are attached, then a handler message is sent 300 ms after
        // creation.
        chapterList.setOnScrollListener(new Section2ScrollListener(this));
        sectionBar.setOnProgressChange(new Section2SeekBarListener(this));
        new Section2MessageHandler(this).sendEmptyMessageDelayed(0, 300);
    }


    @Override
    protected void onStart() {
        super.onStart();
        setLightStatusBar(true);
    }
}
