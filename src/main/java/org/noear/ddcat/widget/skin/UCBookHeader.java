/*
 * Builds the header of the book detail page from one inflated layout that holds a wide and a
 * narrow panel, showing the wide one only on tablets in the modern style and pointing every widget
 * field at the chosen panel's views. The first apply, with a stored Book, fills title and author,
 * restores the favorite and sort marks, wires all tap listeners and loads the cover. The second
 * apply, with a ChapterList, builds bookModel from the loaded chapters and leaves the loading
 * state. The static handlers read the shared fields host, site, site_book and bookModel, so the
 * intro, sort, download and refresh actions stay inert until bookModel exists. Favorite and sort
 * taps keep their on/off value in the buttons' state field as 0 or 1.
 */
package org.noear.ddcat.widget.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.utils.prefs.PrefStore;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.controller.site.BookDetailPage;
import org.noear.ddcat.model.BookModel;
import org.noear.ddcat.dao.ChapterLoader;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookCacheDao;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.utils.BitmapUtils;
import org.noear.ddcat.utils.ResUtils;
import org.noear.ddcat.utils.ViewUtils;

public class UCBookHeader extends LinearLayout {
    public BookDetailPage host;

    public org.noear.ddcat.dao.sited.Book site;
    /**
     * The stored book: its url keys the book and section configs, downloads and cover loads, and
     * its getKey keys the chapter cache.
     */
    public Book site_book;
    /**
     * Null until the chapter apply runs; every handler that needs chapters or the intro checks it
     * first.
     */
    public BookModel bookModel;

    LayoutInflater inflater;
    View wideHeader;
    View narrowHeader;
    ImageView backgroundView;
    ImageView coverView;
    public TextView titleText;
    public TextView authorText;
    public TextView sourceText;
    public View actionRow;
    public UCButton favoriteButton;
    View headerContainer;
    View divider;
    public View loadingView;
    public View contentView;
    public UCButton sortButton;
    UCButton downloadButton;
    UCButton refreshButton;

    public UCBookHeader(Context context) {
        super(context);
        initViews(context);
    }

    public UCBookHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UCBookHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Returns 14 on a tablet in the modern style, 20 on any other tablet and 40 on a phone.
     */
    public static int getTopOffset() {
        int fontsize = 14;

        if (AppConfig.isTablet()) {
            fontsize = ThemeManager.isModernStyle() ? 14 : 20;
        } else {
            fontsize = 40;
        }
        return fontsize;
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this view as root attaches both panels to the header itself, so the
        // findViewById calls below search them directly.
        inflater.inflate(R.layout.uc_book_header, this);

        wideHeader = findViewById(R.id.panel_wide);
        narrowHeader = findViewById(R.id.panel_narrow);
        backgroundView = (ImageView) findViewById(R.id.uc_book_header_bg);
        headerContainer = findViewById(R.id.uc_book_header_container);

        // Only the chosen panel is made visible here; from then on the same fields serve either
        // layout, so the rest of the class never checks which panel is in use.
        if (AppConfig.isTablet() && ThemeManager.isModernStyle()) {
            wideHeader.setVisibility(View.VISIBLE);

            coverView = (ImageView) findViewById(R.id.uc_book_cover_img);
            titleText = (TextView) findViewById(R.id.uc_book_title_text);
            authorText = (TextView) findViewById(R.id.uc_book_author_text);
            sourceText = (TextView) findViewById(R.id.uc_book_source_text);
            actionRow = findViewById(R.id.book_action_row);
            favoriteButton = (UCButton) findViewById(R.id.ucbtn_toggle_favorite);
            divider = findViewById(R.id.uc_book_info_divider);
            loadingView = findViewById(R.id.book_header_loading);
            contentView = findViewById(R.id.book_info_container);
            sortButton = (UCButton) findViewById(R.id.ucbtn_toggle_sort);
            downloadButton = (UCButton) findViewById(R.id.ucbtn_download);
            refreshButton = (UCButton) findViewById(R.id.ucbtn_refresh);
        } else {
            narrowHeader.setVisibility(View.VISIBLE);

            coverView = (ImageView) findViewById(R.id.mobile_book_cover_img);
            titleText = (TextView) findViewById(R.id.mobile_book_title_text);
            authorText = (TextView) findViewById(R.id.mobile_book_author_text);
            sourceText = (TextView) findViewById(R.id.mobile_book_source_text);
            actionRow = findViewById(R.id.mobile_book_action_row);
            favoriteButton = (UCButton) findViewById(R.id.mobile_btn_toggle_favorite);
            divider = findViewById(R.id.mobile_book_header_divider);
            loadingView = findViewById(R.id.mobile_book_header_loading);
            contentView = findViewById(R.id.mobile_book_info_container);
            sortButton = (UCButton) findViewById(R.id.mobile_btn_toggle_sort);
            downloadButton = (UCButton) findViewById(R.id.mobile_btn_download);
            refreshButton = (UCButton) findViewById(R.id.mobile_btn_refresh);
        }

        //皮肤
        backgroundView.setBackgroundColor(ThemeManager.current().bgAltColor);
        // Gives the cover slot the alternate background colour, which shows until loadCover sets a
        // bitmap.
        coverView.setBackgroundColor(ThemeManager.current().bgAltColor);

        titleText.setTextColor(ThemeManager.colorScheme().subTextColor);
        // setFlags replaces the paint's whole flag set with just the underline flag; these three
        // underlined texts are the ones that get click listeners in apply.
        titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        authorText.setTextColor(ThemeManager.colorScheme().accentColor);
        authorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        sourceText.setTextColor(ThemeManager.colorScheme().accentColor);
        sourceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // With an immersive status bar the wide panel is pushed down by hand: the background grows
        // by the bar height, e.g. 160 dp at 3x density is 480 px, plus a 72 px bar gives 552 px,
        // and the container and the title both add the bar height to their top margin.
        if (ThemeManager.isImmersive()) {
            if (AppConfig.isTablet() && ThemeManager.isModernStyle()) {
                int statusHeight = ViewUtils.getStatusBarHeight();
                LayoutParams lp;
                // LayoutParams here resolves to LinearLayout.LayoutParams, so this cast needs the
                // background inside a LinearLayout, while the container and title below must sit
                // in RelativeLayouts.
                lp = (LayoutParams) backgroundView.getLayoutParams();
                lp.height = ViewUtils.dp2px(160) + statusHeight;//+状态栏高度
                backgroundView.setLayoutParams(lp);

                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
                rl.setMargins(0, statusHeight, 0, 0);
                headerContainer.setLayoutParams(rl);

                rl = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                int p = ViewUtils.dp2px(5);
                rl.setMargins(p, statusHeight + p, p, p);
                titleText.setLayoutParams(rl);
            } else {
                ViewUtils.fitStatusBar(this, true, false);
            }
        }
    }

    // 确认后打开以书名替换 {key} 的网页
    static void confirmWebSearch(UCBookHeader header) {
        // Does nothing before the chapter apply has set bookModel; the dialog shows the intro with
        // a wiki button and a close button.
        if (header.bookModel != null) {
            // host.host serves as the dialog owner and, once confirmed, is cast to Activity for
            // navigation, so it has to be an Activity.
            DialogUtils.showConfirmDialog(header.host.host, R.string.dialog_title_intro, header.bookModel.intro, R.string.btn_wiki, R.string.btn_close, confirmed -> {
                if (confirmed) {
                    // String.replace swaps every "{key}" in the format string for the raw book
                    // name, e.g. a book named Dune fills each placeholder with Dune.
                    String url = ResUtils.getString(R.string.format_wiki).replace("{key}", header.bookModel.name);
                    Navigator.openUrl((Activity) header.host.host, url);
                }
            });
        }
    }

    static void onAuthorClick(UCBookHeader header) {
        // getText().toString() yields the shown text, so an author never set or set to "" leaves
        // the tap without effect.
        String author = header.authorText.getText().toString();
        if (author != null && author.length() != 0) {
            // A book with no source, or a source whose meta asks for global search, is searched
            // everywhere; otherwise the search stays within that source.
            if (header.site == null || header.site.meta.searchGlobally) {
                Navigator.search(header.host, author);
            } else {
                Navigator.siteSearch(header.host, header.site, author);
            }
        }
    }

    // 标记收藏（未登录时转到登录）
    final boolean toggleFavorite() {
        if (UserSession.userId == 0) {
            Navigator.openLogin(host.host);
        } else {


            // Needs both a source and a loaded bookModel; unlike the tap handler it passes true to
            // addFavorite and reportLike, only ever sets the mark, and returns true in every
            // branch.
            if (site != null && bookModel != null) {
                //本地库
                BookDao.addFavorite(site_book, site, true);

                //web
                StatsApi.reportLike(bookModel, site, true);

                favoriteButton.state = 1;
                favoriteButton.setBackgroundResource(R.drawable.liked);
            }
        }
        return true;
    }

    static void onTitleClick(UCBookHeader header) {
        String title = header.titleText.getText().toString();
        // As with the author, an empty title is ignored; the title is always searched globally,
        // even when a source is known.
        if (title != null && title.length() != 0) {
            Navigator.search(header.host, title);
        }
    }

    static void onFavoriteClick(UCBookHeader header) {
        if (UserSession.userId == 0L) {
            Navigator.openLogin(header.host.host);
        } else if (header.favoriteButton.state == 0) {
            if (header.bookModel != null) {
                BookDao.addFavorite(header.site_book, header.site, false);
                StatsApi.reportLike(header.bookModel, header.site, false);
                header.favoriteButton.state = 1;
                header.favoriteButton.setBackgroundResource(R.drawable.liked);
            }
        } else {
            BookDao.removeFavorite(header.site_book);
            StatsApi.reportUnlike(header.site_book);
            header.favoriteButton.state = 0;
            header.favoriteButton.setBackgroundResource(R.drawable.like);
        }
    }

    static void onSortClick(UCBookHeader header) {
        if (header.bookModel != null) {
            // State 1 means ascending, matching the book_isSortUp preference that apply reads back
            // to restore the icon; the preference is written before getChapters is read again and
            // the list redrawn.
            if (header.sortButton.state == 0) {
                PrefStore.setBoolean("book_isSortUp", true);
                header.sortButton.state = 1;
                header.sortButton.setBackgroundResource(R.drawable.sort_up);
            } else {
                PrefStore.setBoolean("book_isSortUp", false);
                header.sortButton.state = 0;
                header.sortButton.setBackgroundResource(R.drawable.sort_down);
            }
            header.host.chapterAdapter.items = header.bookModel.getChapters();
            header.host.chapterAdapter.notifyDataSetChanged();
        }
    }

    static void onDownloadClick(UCBookHeader header) {
        if (header.bookModel != null && header.bookModel.getChapters() != null) {
            // Assumes site is non-null once bookModel is set. The whole book is queued only when
            // the book config type is at most 2, the section config is enabled and the source
            // allows downloads; every other case shows the same hint.
            if (header.site.getBookConfig(header.site_book.url).getType() <= 2
                    && !header.site.getSectionConfig(header.site_book.url).isDisabled()) {
                if (!header.site_book.getSite(header.site).canDownload) {
                    DialogUtils.showToast(R.string.hint_down_no_all);
                } else {
                    DialogUtils.showToast(R.string.hint_down_added);
                    DownloadDao.enqueue(header.site_book, header.site, header.site_book.url, ResUtils.getString(R.string.title_all), true);
                    header.bookModel.isDownloading = true;
                    header.host.chapterAdapter.notifyDataSetChanged();
                }
            } else {
                DialogUtils.showToast(R.string.hint_down_no_all);
            }
        }
    }

    static void onRefreshClick(UCBookHeader header) {
        // Refreshing uses the same type limit of at most 2 as downloading but ignores the section
        // config.
        if (header.bookModel != null && header.bookModel.getChapters() != null
                && header.site.getBookConfig(header.site_book.url).getType() <= 2) {
            DialogUtils.showLoading(header.host.host, R.string.hint_do_del_all);
            // When the reload calls back, the popup closes, the in-memory cached items and both
            // stored cache entries under the book key are cleared, the list is redrawn and
            // setLoadingState(false) shows the content again.
            ChapterLoader.reload(header.site, header.bookModel, () -> {
                DialogUtils.dismissPopup(header.host.host);
                header.bookModel.cachedItems.clear();
                BookCacheDao.setIndex(header.site_book.getKey(), null);
                BookCacheDao.setCache(header.site_book.getKey(), null);
                header.host.chapterAdapter.notifyDataSetChanged();
                header.setLoadingState(false);
            });
            // Hides the content straight away, while the reload runs.
            header.loadingView.setVisibility(View.VISIBLE);
            header.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * b is a boxed Boolean, so passing null throws on unboxing; true shows only the loading view,
     * false only the content.
     */
    public final void setLoadingState(Boolean b) {
        //加载状态的切换
        if (b) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCover(String coverImgSrc) {

        // Both views become visible even with an empty source, which then leaves only the themed
        // background colours showing.
        coverView.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(coverImgSrc)) {
            //封面图片
            CoverLoader.load(coverImgSrc, site_book.url, (bitmap) -> {
                if (bitmap != null) {
                    if (AppConfig.isTablet() && ThemeManager.isModernStyle()) {
                        // Only the wide panel gets a blurred copy of the cover as its background.
                        Bitmap newbg = BitmapUtils.blur(bitmap);
                        backgroundView.setImageBitmap(newbg);
                    }

                    if (site != null) {
                        if (AppConfig.isTablet() && ThemeManager.isModernStyle()) {

                            LayoutParams lp = (LayoutParams) coverView.getLayoutParams();
                            // coverRatio is width over height: with the height at 132 dp, say 396
                            // px, a ratio of 0.75 gives a width of 297 px, and a ratio of 0 or
                            // less falls back to 100 dp; the narrow panel keeps its layout size.
                            float ratio = site_book.getSite(site).coverRatio;//w / h

                            lp.height = ViewUtils.dp2px(132);
                            if (ratio > 0) {
                                //根据比例，调制宽度
                                lp.width = (int) (ratio * lp.height);
                            } else {
                                lp.width = ViewUtils.dp2px(100);
                            }

                            coverView.setLayoutParams(lp);
                        }
                    }

                    coverView.setImageBitmap(bitmap);

                }
            });
        }

        if (AppConfig.isTablet()) {
            if (ThemeManager.isModernStyle()) {

            }
        }
    }

    /**
     * Shows the stored book (title, author, favorite mark, cover) as soon as the page opens and
     * hooks up the header's taps; site is still null when no source supports the book.
     */
    public final void apply(BookDetailPage host, org.noear.ddcat.dao.sited.Book site, Book book) {
        this.host = host;
        this.site = site;
        this.site_book = book;

        titleText.setText(book.name);
        authorText.setText(book.author);

        // Marks are only raised to 1 here, never reset, so they rely on the buttons' default state
        // of 0.
        if (BookDao.isLiked(book)) {
            favoriteButton.state = 1;
            favoriteButton.setBackgroundResource(R.drawable.liked);
        }

        if (PrefStore.getBoolean("book_isSortUp", false)) {
            sortButton.state = 1;
            sortButton.setBackgroundResource(R.drawable.sort_up);
        }

        // Listeners are attached only in this apply, each built around this header, so taps do
        // nothing before it runs.
        sourceText.setOnClickListener(BookHeaderClick1.create(this));
        authorText.setOnClickListener(BookHeaderClick2.create(this));
        titleText.setOnClickListener(BookHeaderClick3.create(this));
        favoriteButton.setOnClickListener(BookHeaderClick4.create(this));
        favoriteButton.setOnLongClickListener(BookHeaderLongClick.create(this));
        sortButton.setOnClickListener(BookHeaderClick5.create(this));
        downloadButton.setOnClickListener(BookHeaderClick6.create(this));
        refreshButton.setOnClickListener(BookHeaderClick7.create(this));

        loadCover(book.logo);
    }

    /**
     * Shows the loaded book: name, author, intro and cover, and keeps the chapters for the sort
     * and refresh buttons.
     */
    public final void apply(BookDetailPage host, org.noear.ddcat.dao.sited.Book site, ChapterList chapters) {
        this.host = host;
        this.site = site;
        this.site_book = chapters.dataSource;

        // A fresh model is built on each call from the chapter list, and site_book is replaced by
        // the list's data source, which the cache and download handlers then use.
        bookModel = new BookModel();
        bookModel.url = chapters.dataSource.url;
        bookModel.name = chapters.bookName;
        bookModel.author = chapters.author;
        bookModel.logo = chapters.logo;
        bookModel.intro = chapters.intro;
        bookModel.chapters = chapters.chapters;

        titleText.setText(chapters.bookName);
        authorText.setText(chapters.author);
        // The source line shows the intro text here.
        sourceText.setText(chapters.intro);
        // Leaves the loading state, e.g. after a refresh has hidden the content.
        setLoadingState(false);

        loadCover(chapters.logo);
    }
}
