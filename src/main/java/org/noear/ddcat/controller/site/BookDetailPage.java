/*
 * Shows a book's detail page: a header, a footer bar of actions and a list of chapters with
 * per-chapter open, download and delete menus. On the first onStart, when site is still null, it
 * builds the footer buttons and after a 400 ms delay resolves the source for book.url. If a source
 * is found and the user's level meets its requiredLevel, initBookView calls loadChapters, which
 * fills bookInfo and then calls bindBookHeader and scrollToCurrent. The fields site and book from
 * the base page and the lazily built bookInfo are shared by every handler, which is why most
 * handlers first check them for null. Between onStart and onPause or onStop a TaskScheduler
 * listener updates download progress on the rows; onStop also posts the reading position.
 */
package org.noear.ddcat.controller.site;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.json.JsonNode;
import me.base.callback.EventData;
import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.model.MediaSource;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.DownloadUtils;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.Dispatcher;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ShareHelper;
import org.noear.ddcat.dao.SiteJsonBuilder;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.TaskStepListener;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.ApiClient;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.parse.UrlListParser;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.widget.item.ChapterMenu;
import org.noear.ddcat.widget.skin.UCBookHeader;
import org.noear.ddcat.widget.skin.UCFooterBar;

/*
 图书书主容器展示
**/
public class BookDetailPage extends BookPageBase {
    /**
     * Hides or shows only the pin, share and menu buttons. The refreshFooterMenu call can then
     * re-show the web button, but it never hides it.
     */
    private void setFooterHidden(boolean hidden){
        if (hidden){
            footerBar.setItemsVisibility(View.GONE, R.id.book_btn_pin, R.id.book_btn_share, R.id.book_btn_menu);
        }else{
            footerBar.setItemsVisibility(View.VISIBLE, R.id.book_btn_pin, R.id.book_btn_share, R.id.book_btn_menu);
        }

        refreshFooterMenu();
    }

    /**
     * Stays null until loadChapters first runs, and is then reused across reloads, so the click
     * handlers return early while it is null.
     */
    ChapterList bookInfo;


    /**
     * fromService forces a fresh request. Otherwise a list that already has at least one item is
     * bound again without any request, loading dialog or history save. The callback treats result
     * 1 as success, 99 as a login request and any other value as failure.
     */
    final void loadChapters(boolean fromService) {
        if (bookInfo == null) {
            bookInfo = new ChapterList(site, book);
        }

        //未下载单元检测
        bookInfo.reversed = DownloadDao.isQueued(book, book.url);


        // The first call from initBookView passes false but still loads, because the new list
        // starts with no items.
        if (fromService || bookInfo.items().size() <= 0) {
            DialogUtils.showLoading(host);

            //先清空
            bookInfo.clearChapters();
            site.load(bookInfo, fromService, book.url, site.findBookSource(book.url), result -> {
                DialogUtils.hideLoading(host); //隐藏等待框

                switch (result) {
                    case 1:
                        //获取书本头关联的内容
                        bookInfo.selectTitle(BookDao.getLastChapterUrl(book));

                        BookDao.saveHistory(book, site);
                        BookDao.updateSectionCount(book.getId(), bookInfo.sectionCount());
                        BookDao.updateLikeNew(book.url, 0);

                        //加载已下载的
                        bookInfo.pageOrder = DownloadDao.getDownedHashes(book);

                        bindBookHeader();
                        scrollToCurrent();

                        //统计链接文件
                        if (!site.isPrivate) {
                            StatsApi.reportLinkFile(book, site);
                        }
                        break;
                    // Returns before confirmBackPress, so a login request never leads to the exit
                    // check.
                    case 99:
                        site.login(host);
                        return;
                    default:
                        DialogUtils.toast(R.string.chapter_get_faild);
                }

                // Runs after both success and failure. The page may close here if site.checkExit
                // answers no and noExitPrompt is false.
                confirmBackPress();
            });
        } else {
            bindBookHeader();
            scrollToCurrent();
        }
    }

    /**
     * Passed to ShareHelper.setupShareQr as the anchor when the share button is long pressed.
     */
    View anchorView;
    UCBookHeader header;
    UCFooterBar footerBar;
    ListView chapterList;
    Button actionButton;

    /**
     * The supplier builds a ChapterMenu over the current bookInfo and wires its open, download and
     * delete handlers.
     */
    public GenericListAdapter<Chapter> chapterAdapter = new GenericListAdapter<>(() -> {
        ChapterMenu menu = new ChapterMenu(host, bookInfo);

        menu.onOpen = (i) -> {
            Navigator.openChapter(this, site, bookInfo, i);
        };

        // Source types up to 2 go to the app's own download queue. Type 3 resolves media URLs and
        // hands each one to the Android DownloadManager. Any other type does nothing.
        menu.onDownload = (i)  -> {
            final BookSource source = site.findChapterSource(i.url);
            if (source.getType() <= 2) {
                DialogUtils.toast(R.string.hint_item_new_downTo_from_chapter);
                DownloadDao.enqueue(book, site, i.url, i.name, false);
                this.chapterAdapter.notifyDataSetChanged();
            }

            if (source.getType() == 3) {
                UrlListParser parser = new UrlListParser();

                final BookSource source2 = site.findChapterSource(i.url);
                if (source2.isUrlEmpty()) {
                    DialogUtils.toast(R.string.hint_item_new_downTo_from_url_null);
                } else {
                    DialogUtils.showLoading(host, R.string.hint_source_get_fubyapi_url);
                    site.load(parser, false, i.url, source2, code -> {
                        DialogUtils.hideLoading(host);

                        // A resolved list with no URLs gets the same toast as a source with an
                        // empty URL, and nothing is queued.
                        if (parser.getUrlCount() == 0) {
                            DialogUtils.toast(R.string.hint_item_new_downTo_from_url_null);
                            return;
                        }

                        //逐个加入系统下载队列
                        for (int i1 = 0, len = parser.getUrlCount(); i1 < len; i1++) {
                            // Each URL becomes its own system download with a numbered file name.
                            // For example, book "Tales", chapter "Part 1" and the second URL give
                            // "Tales-Part 1-2" plus the extension.
                            final String title = book.name + "-" + i.name + "-" + (i1 + 1);

                            MediaSource media = parser.getUrl(i1);
                            DownloadManager downloadManager = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
                            try {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(media.url));
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                                request.setAllowedOverRoaming(false);
                                request.allowScanningByMediaScanner();

                                //没有扩展名时按链接推断
                                if (TextUtils.isEmpty(media.extension)) {
                                    if (media.url.indexOf(".mp3") > 0) {
                                        media.mimeType = "audio/x-mpeg";
                                        media.extension = ".mp3";
                                    } else {
                                        media.mimeType = "video/mp4";
                                        media.extension = ".mp4";
                                    }
                                }

                                request.setMimeType(media.mimeType);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setVisibleInDownloadsUi(true);
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + media.extension);
                                downloadManager.enqueue(request);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                DialogUtils.toast(R.string.error_down);
                            }
                        }
                    });
                }
            }
        };

        // The list cleanup waits for the Dispatcher callback, while the header's loading state is
        // set right away, before that callback runs.
        menu.onDelete = (i)  -> {
            DialogUtils.showLoading(host, R.string.title_delete);
            Dispatcher.handleResult(site, book.getId(), i, ()->{
                DialogUtils.hideLoading(host); //隐藏等待框
                // Boxing selects remove(Object); on a List, passing a plain int would instead
                // remove by position.
                bookInfo.pageOrder.remove(Integer.valueOf(i.getId()));
                DownloadDao.removeFromQueue(book.getId(), i.url);
                DownloadDao.removeDowned(book.getId(), i.url);
                this.chapterAdapter.notifyDataSetChanged();
            });

            header.setLoadingState(true);
        };

        return menu;
    });

    /**
     * Does nothing while the source is unresolved. It only ever makes the web button visible, and
     * only for sites that are not private.
     */
    private void refreshFooterMenu(){
        if(site == null) {
            return;
        }

        if (!book.getSite(site).isPrivate){
            footerBar.setItemsVisibility(View.VISIBLE, R.id.book_btn_web);
        }
    }

    private void initBookView(){
        //1.初始化按钮
        if((!AppConfig.isPhone() || ThemeManager.isNightMode()) && site.config.hideButton == false) {
            actionButton.setText(site.config.buttonText);
            actionButton.setVisibility(View.VISIBLE);
        }else{
            actionButton.setVisibility(View.GONE);
        }

        //2.初始添加源加载器
        AddinStore.init(site.title, site.author);

        //3.初始化目录
        setFooterHidden(false);
        loadChapters(false);
    }

    /**
     * A missing name is treated as a failed fetch: the footer actions are hidden and no adapter is
     * attached. A list with a name but no items (size2() is 0) is still bound and only warned
     * about.
     */
    private void bindBookHeader() {
        if (bookInfo.name ==null) {
            setFooterHidden(true);
            DialogUtils.toast(R.string.chapter_get_faild);
        } else {
            header.apply(this, site, bookInfo);

            //6.表格展现
            chapterAdapter.items = bookInfo.items();
            chapterList.setAdapter(chapterAdapter);

            if(bookInfo.size2() == 0){
                DialogUtils.toast(R.string.act_book_read_error2_chapter);
            }

        }
    }

    /**
     * Only indexes above 3 cause a scroll, and the selection lands two rows above the current
     * chapter. For example, index 10 selects row 8, while index 3 leaves the list at the top.
     */
    void scrollToCurrent(){
        if(bookInfo.currentIndex > 3){
            chapterList.setSelection(bookInfo.currentIndex - 2);
        }
    }

    /**
     * Only adjusts the status bar and footer layout; chapter data is loaded from onStart.
     */
    @Override
    public final void loadData() {
        //1.设置样式
        ViewUtils.fitStatusBar(chapterList, false, ThemeManager.isTranslucentNav());
        footerBar.adjustTopMargin(host);
    }

    @Override
    public void onDestroy() {
        // Matches the subscription made in onStart.
        EventBus.unsubscribe("addin_logged_in", this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops progress updates while the page is not visible; onStart installs a new listener.
        TaskScheduler.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        //1.事件监听
        chapterList.setBackgroundColor(ThemeManager.current().bgColor);

        // A login event forces a reload from the service, but only once a source has been
        // resolved.
        EventBus.subscribe("addin_logged_in", this, (e1) -> {
            if(site!=null) {
                loadChapters(true);
            }
        });

        // A null site means the source has not been resolved yet, so the footer is built and
        // resolution is scheduled. Otherwise the existing list is refreshed and re-scrolled
        // without a reload.
        if (site == null) {
            //3.启动异步加载

            //0.初始化底栏按钮
            if(AppConfig.isPhone()) {
                footerBar.enableCompactMode();
            }

            // These ids are the ones setFooterHidden and refreshFooterMenu toggle.
            View pinButton = footerBar.getOrCreateTextButton(1, R.id.book_btn_pin,"Pin");
            View shareButton = footerBar.getOrCreateTextButton(1, R.id.book_btn_share,"@");
            final View menuButton = footerBar.getOrCreateBlock(R.id.book_btn_menu, R.drawable.ic_action_toc);
            View homeButton = footerBar.getOrCreateButton(R.id.book_btn_bookshelf, R.drawable.ic_action_refresh);
            View parseButton = footerBar.getOrCreateTextButton(3, R.id.book_btn_web, "S");

            pinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.初始化Book基本信息
                    if(bookInfo == null || site == null) {
                        return;
                    }

                    // The loaded name and logo replace the stored ones only when they are
                    // non-empty.
                    if(TextUtils.isEmpty(bookInfo.name) == false) {
                        book.name = bookInfo.name;
                    }

                    if(TextUtils.isEmpty(bookInfo.logo) == false) {
                        book.logo = bookInfo.logo;
                    }

                    //2.Pin 当前书本
                    final Book m = book;

                    if (site != null && m != null && m.name != null) {
                        //已存在则不重复添加
                        if(DownloadUtils.hasTask(host,m.name)){
                            return;
                        }

                        JsonNode cfg = new JsonNode();
                        cfg.set("url", m.url);
                        cfg.set("logo", m.logo);
                        cfg.set("name", m.name);

                        String log = cfg.toJson();
                        DownloadUtils.addTask(host, 2, m.name, log);
                        DialogUtils.toast(R.string.act_down_book_start);
                    }
                }
            });


            //点击事件
            parseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(book != null) {
                        Navigator.openUrl(host, book.getSiteUrl(site));
                    }
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bookInfo == null || site == null) {
                        return;
                    }

                    // The refresh-icon button always forces a reload from the service.
                    loadChapters(true);
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (bookInfo == null || site == null) {
                        return;
                    }

                    DialogUtils.showInput(host,false, (ok, tag) -> {
                        if(ok){
                            // Only a numeric target id within long range is accepted.
                            long userId = Navigator.parseId(tag);
                            // A negative parsed id is rejected with a toast. A valid id receives a
                            // message built from the book's name, URL, logo and source type.
                            if(userId >= 0) {
                                SocialApi.sendMessage(userId,
                                        SiteJsonBuilder.buildSiteJson(book.name, book.url, book.logo, book.getSite(site).getType()),
                                        null);
                            }else {
                                DialogUtils.toast(R.string.hint_addin_logined_uid);
                            }
                        }
                    });
                }
            });

            shareButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //弹出二维码对窗口
                    if(bookInfo == null || site == null) {
                        // Returning true consumes the long press even when nothing is shown, so no
                        // click follows it.
                        return true;
                    }

                    if(site.isPrivate) {
                        DialogUtils.toast(R.string.hint_share_url_2qrcode_addin);
                    }else {
                        ShareHelper.setupShareQr(getView(), anchorView, site, book.url, bookInfo.name);
                    }

                    return true;
                }
            });


            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until chapters are loaded.
                    if(bookInfo == null || bookInfo.size2() == 0) {
                        return; //如果还没加载
                    }

                    Chapter current = null;
                    if(bookInfo.currentIndex >= 0){
                        current = bookInfo.itemAt(bookInfo.currentIndex);
                    }

                    // With no valid current chapter, reading resumes at the last item and the list
                    // scrolls to it. For example, 20 chapters open item 19.
                    if(current == null){
                        current = bookInfo.itemAt( bookInfo.size2()-1);
                        chapterList.setSelection(bookInfo.size2()-1);
                    }
                    Navigator.openChapter(BookDetailPage.this, site, bookInfo, current);
                }
            };

            menuButton.setOnClickListener(listener);
            // A long press on the footer's more control runs the same continue-reading action as
            // the menu button.
            footerBar.setOnMoreLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onClick(v);
                    return true;
                }
            });

            //自动重新获取书源（site == null 时）
            DelayedExecutor.schedule(400, ()->{

                //1.寻找书本源
                site = SourceManager.findSource(book.url);

                //2.绑定Book数据
                header.apply(BookDetailPage.this, site, book);

                //10. 判断支持情况
                if (site == null) {
                    //不支持本站
                    setFooterHidden(true);
                    // On confirmation, a source is fetched for the URL and, once it arrives, the
                    // page is set up as in the supported case. The status bar style is reapplied
                    // whether or not the user confirms.
                    DialogUtils.confirm(host, R.string.hint_source_notsupport, R.string.btn_install, R.string.hint_addin_audo_get, (ok) -> {
                        if (ok) {
                            AddinClientApi.checkWithController(host, book.url, (source) -> {
                                site = source;
                                refreshFooterMenu();
                                initBookView();
                            });
                        }

                        host.applyStatusBarStyle();
                    });
                } else if (site.requiredLevel > UserSession.level) {
                    //本站测试中
                    setFooterHidden(true);
                    // The source needs a higher user level, so the footer is hidden and no
                    // chapters are loaded.
                    DialogUtils.toast(R.string.hint_source_checkzero);
                } else {
                    //支持本站
                    AddinStore.attach(site);
                    refreshFooterMenu();
                    initBookView();
                }
            });

        }else{
            // The adapter is re-notified because progress or download state may have changed while
            // the page was stopped.
            chapterAdapter.notifyDataSetChanged();
            scrollToCurrent();
        }

        // Event 11 always shows the login hint. Progress is applied only to a chapter of this book
        // that is found by id in the loaded list.
        TaskScheduler.listener = new TaskStepListener() {
            @Override
            public void onStep(EventData hand, ContextInfo info, Chapter chapter, Integer event, Integer step, Integer stepMax) {
                if(event == 11){
                    DialogUtils.toast(R.string.hint_source_get_login);
                }

                if(chapter != null) {
                    if (bookInfo != null) {
                        if(bookInfo.pageOrder != null){
                            // Books are matched by the hash of their URL rather than by comparing
                            // the strings.
                            if(info.bookUrl.hashCode() == bookInfo.url.hashCode()){
                                Chapter r = bookInfo.byId(chapter.getId());
                                if(r != null) {
                                    r.progress = step;
                                    r.progressMax = stepMax;

                                    // equals compares the boxed values; == would compare Integer
                                    // identity. A finished step, such as 5 of 5, resets the row to
                                    // 0/0 and records its id as downloaded, while 3 of 5 shows
                                    // partial progress.
                                    if (step > 0 && step.equals(stepMax)) {
                                        r.progress = 0;
                                        r.progressMax = 0;
                                        bookInfo.pageOrder.add(Integer.valueOf(r.getId()));
                                    }

                                    chapterAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cleared before the position is posted so that no more row updates arrive after the page
        // stops.
        TaskScheduler.listener = null;

        //3.保存关联的最后章节
        if(bookInfo != null && BookDao.isLiked(book)) {
            ChapterList chapter = bookInfo;
            // Nothing is posted when userId is 0, the current title is empty or the current id is
            // null.
            if(chapter == null || UserSession.userId==0 ||
                    TextUtils.isEmpty(chapter.currentTitle) || chapter.currentId == null){
                return;
            }

            // The record holds the user id, type 1 and the current time, with the book URL, name,
            // current chapter title, current id and chapter count nested under data.
            JsonNode logJson = new JsonNode();
            logJson.set("userID", UserSession.userId);
            logJson.set("type", 1);
            logJson.set("t", StatsApi.currentTime());

            JsonNode itemJson = new JsonNode();
            itemJson.set("url", chapter.url);
            itemJson.set("name", chapter.name);
            itemJson.set("surl", chapter.currentTitle);
            itemJson.set("pidx", chapter.currentId.intValue());
            itemJson.set("snum", chapter.size2());

            logJson.set("data", itemJson);

            ApiClient.post("L.2.3", logJson, null);
        }
    }
}
