/*
 * Base fragment for a source's detail page. It loads the Book for bookId once, 400 ms after the
 * first start, then builds the footer buttons, the tab pages and the chapter load. The view fields
 * are package-private and must be assigned by a subclass before onStart's delayed work runs,
 * because that code, loadData and loadChapters use them without null checks. Shared state is book,
 * chapterData (a SiteSectionLoader with items, links and sources lists) and the three tab widgets,
 * which refreshGrids updates together. The widgets are therefore created before loadChapters runs.
 */
package org.noear.ddcat.controller.site;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.noear.ddcat.AppConfig;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.WidgetPagerAdapter;
import org.noear.ddcat.bookload.SiteSectionLoader;
import org.noear.ddcat.dao.AddinClientApi;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ShareHelper;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.api.SocialApi;
import org.noear.ddcat.dao.database.AddinStore;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.DialogHelper;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.DownloadUtils;
import org.noear.ddcat.utils.UrlEncoder;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.skin.UCFooterBar;
import app.json.JsonNode;
import me.util.callback.OnItemClickListener;

public class BookDetailBaseFragment extends BaseFragment {
    /**
     * Tab labels, pager, cover, title, footer and buttons are all assigned by a subclass once its
     * layout exists.
     */
    TextView firstTabView;
    TextView secondTabView;
    TextView thirdTabView;
    ViewPager viewPager;

    View coverView;
    TextView titleView;
    UCFooterBar footerBar;

    Button primaryButton;
    Button secondaryButton;

    /**
     * Created on first use in loadChapters and reused; a non-empty links list lets a later load
     * skip the network.
     */
    protected SiteSectionLoader chapterData;
    /**
     * Null until onStart's delayed lookup; it can later be replaced by an updated source from
     * checkUpdate.
     */
    protected Book book;

    /**
     * All three are created in onStart even when their tab is hidden, since refreshGrids updates
     * every one.
     */
    SiteGridPage firstTabWidget;
    CategoryGridPage secondTabWidget;
    SimpleGridPage thirdTabWidget;

    WidgetPagerAdapter tabManager;

    /**
     * Key passed to SourceManager.findSource; while it is null, onStart's delayed task does
     * nothing.
     */
    public String bookId;

    @Override
    public final void loadData() {
        // Only adjusts the footer's top margin against the host.
        footerBar.adjustTopMargin(host);
    }

    /**
     * Does nothing until the book has been loaded.
     */
    final void recordHistory() {
        if (book != null) {
            book.saveHistory(host);
        }
    }

    final void addToShelf(){
        DialogHelper.showInfo(this, book);
    }

    /**
     * When the book's check reports not valid, a back press on the host leaves the page; with no
     * book nothing happens.
     */
    void verifyBookOrExit() {
        if (book != null) {
            book.checkValid(host, ok -> {
                if (ok == false) {
                    host.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Guards repeated starts, such as returning to the fragment, so footer and tabs are built
        // and chapters loaded only while no book is held.
        if (book != null)
            return;

        final BookDetailBaseFragment fragment = BookDetailBaseFragment.this;
        // The lookup and UI setup run 400 ms later; a null bookId leaves the page as it is.
        DelayedExecutor.schedule(400, () -> {
            if(fragment.bookId != null) {
                fragment.book = SourceManager.findSource(fragment.bookId);

                // An unknown id hides the whole footer and only shows a toast; no tabs are built.
                if (fragment.book == null) {
                    fragment.footerBar.setVisibility(View.GONE);
                    DialogUtils.showToast(R.string.in_err_book_null);
                } else {
                    // Access is blocked only when the book's level is strictly above the user's:
                    // vipLevel 2 with level 1 is blocked, while 2 with 2 passes.
                    if (fragment.book.vipLevel > UserSession.level) {
                        fragment.footerBar.setVisibility(View.GONE);
                        DialogUtils.showToast(R.string.in_vip);
                    } else {
                        if (AppConfig.isPhone())
                            fragment.footerBar.enableCompactMode();

                        // Five footer controls are fetched by id; the listeners below read
                        // fragment.book when tapped, so they see a source swapped in later.
                        View pinView = fragment.footerBar.getOrCreateTextButton(1, R.id.ft_btn_cen_view, "Pin");
                        View atView = fragment.footerBar.getOrCreateTextButton(1, R.id.ft_btn_right_view, "@");
                        View downView = fragment.footerBar.getOrCreateBlock(R.id.ft_btn_down_view, R.drawable.ic_more);
                        View hisView = fragment.footerBar.getOrCreateButton(R.id.ft_btn_left_view, R.drawable.ic_add);
                        View shareView = fragment.footerBar.getOrCreateTextButton(3, R.id.ft_btn_right_view_r, "S");

                        pinView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The site is pinned only when no shortcut of its title is pinned
                                // yet, so repeated taps don't pin duplicates.
                                if (fragment.book != null && !DownloadUtils.hasTask(fragment.host, fragment.book.title)) {
                                    // Type 1 task; hasTask above is queried with the same title,
                                    // so the title is what the repeat guard compares.
                                    DownloadUtils.addTask(fragment.host, 1, fragment.book.title, fragment.book.url);
                                    DialogUtils.showToast(R.string.downloading_add_task);
                                }
                            }
                        });

                        shareView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fragment.book != null) {
                                    String url;
                                    // TextUtils.isEmpty also treats a null share url as empty, so
                                    // the book url is used then.
                                    if (TextUtils.isEmpty(fragment.book.shareNode.url)) {
                                        url = fragment.book.url;
                                    } else {
                                        url = fragment.book.shareNode.url;
                                    }

                                    Navigator.openShare((Activity) fragment.host, url);
                                }
                            }
                        });

                        atView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entered text is parsed as a user id; a negative result means
                                // it was not valid and a hint toast is shown.
                                DialogUtils.showInputDialog(fragment.host,false, (ok,uid) -> {
                                    if (ok) {
                                        long uid2 = Navigator.parseId(uid);
                                        if (uid2 >= 0) {
                                            String uri = "sited://data?" + UrlEncoder.encode(fragment.book.url);
                                            JsonNode data = new JsonNode();
                                            data.set("t", 11);
                                            data.set("url", uri);

                                            // A null callback means no result of the send is
                                            // handled here.
                                            SocialApi.sendMessage(uid2, data.toJson(), null);
                                        }else{
                                            DialogUtils.showToast(R.string.at_hint2);
                                        }
                                    }
                                });
                            }
                        });

                        atView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Needs chapters to have been loaded at least once; private books
                                // get a not-supported toast instead of a QR share.
                                if (fragment.chapterData != null && fragment.book != null) {
                                    if (fragment.book.isPrivate) {
                                        DialogUtils.showToast(R.string.sh_page_nonsupport);
                                    } else {
                                        ShareHelper.setupShareQr(fragment.getView(),fragment.coverView, fragment.book, fragment.book.url, fragment.book.title);
                                    }
                                }
                                // Returning true consumes the long press, so the normal click on
                                // this view does not also fire.
                                return true;
                            }
                        });

                        downView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The more button and the footer's more long press both open site
                                // search with no keyword.
                                Navigator.siteSearch(fragment, fragment.book, (String) null);
                            }
                        });

                        fragment.footerBar.setOnMoreLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                Navigator.siteSearch(fragment, fragment.book, (String) null);
                                return true;
                            }
                        });

                        hisView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isNext true forces a fresh load even when links are already
                                // cached.
                                loadChapters(true);
                            }
                        });

                        // Marks the source as used and reports log type 3 for it.
                        AddinStore.markUsed(fragment.book);
                        AddinClientApi.reportLog(fragment.book, 3);

                        // The secondary button shows only when the book has a history node.
                        if (fragment.book.historyNode.isEmpty == false) {
                            fragment.secondaryButton.setVisibility(View.VISIBLE);
                        } else {
                            fragment.secondaryButton.setVisibility(View.GONE);
                        }

                        // The primary button takes its label from the info node's title.
                        if (fragment.book.infoNode.isEmpty == false) {
                            fragment.primaryButton.setText(fragment.book.infoNode.title);
                            fragment.primaryButton.setVisibility(View.VISIBLE);
                        } else {
                            fragment.primaryButton.setVisibility(View.GONE);
                        }

                        fragment.tabManager = new WidgetPagerAdapter();

                        // Records this visit by url and title.
                        AddinStore.addVisit(fragment.book.url, fragment.book.title);
                        // The share button is hidden when the book node is not shareable.
                        if (fragment.book != null && fragment.book.bookNode.shareable == false) {
                            fragment.footerBar.setItemsVisibility(View.GONE, new int[]{R.id.ft_btn_right_view_r});
                        }

                        // Built before the first loadChapters, which may call refreshGrids right
                        // away.
                        fragment.firstTabWidget = new SiteGridPage(fragment, fragment.firstTabView);
                        fragment.secondTabWidget = new CategoryGridPage(fragment, fragment.secondTabView);
                        fragment.thirdTabWidget = new SimpleGridPage(fragment, fragment.thirdTabView);


                        // Pages are added in home, category, other order, only for non-empty
                        // nodes: with home empty and the other two present, the pager holds the
                        // category page then the simple page. Tabs for skipped nodes keep their
                        // layout visibility.
                        List<BaseScreen> pages = new ArrayList<BaseScreen>();
                        if (fragment.book.homeNode.isEmpty == false) {
                            pages.add(fragment.firstTabWidget);
                            fragment.firstTabView.setText(fragment.book.homeNode.title);
                            fragment.firstTabView.setVisibility(View.VISIBLE);
                        }
                        if (fragment.book.cateNode.isEmpty == false) {
                            pages.add(fragment.secondTabWidget);
                            fragment.secondTabView.setText(fragment.book.cateNode.title);
                            fragment.secondTabView.setVisibility(View.VISIBLE);
                        }
                        if (fragment.book.otherNode.isEmpty == false) {
                            pages.add(fragment.thirdTabWidget);
                            fragment.thirdTabView.setText(fragment.book.otherNode.title);
                            fragment.thirdTabView.setVisibility(View.VISIBLE);
                        }

                        fragment.tabManager.setItems(fragment.viewPager, pages);

                        // On a page change, the selected page's tabView, assumed to be a TextView,
                        // is highlighted.
                        fragment.tabManager.pageListener = new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object sender, Object item) {
                                BaseScreen pageView = (BaseScreen) item;
                                fragment.applyTabStyle((TextView) pageView.tabView);
                            }
                        };

                        //2.初始页
                        if (fragment.book.homeNode.isEmpty == false) {
                            // Highlights the tab of the first non-empty node, which is also the
                            // pager's first page; with all three empty no tab is highlighted.
                            fragment.applyTabStyle(fragment.firstTabView);
                        } else if (fragment.book.cateNode.isEmpty == false) {
                            fragment.applyTabStyle(fragment.secondTabView);
                        } else if (fragment.book.otherNode.isEmpty == false) {
                            fragment.applyTabStyle(fragment.thirdTabView);
                        }

                        //3.优化按钮显示
                        //
                        if (fragment.book.downNode.isEmpty) {
                            // The down button is hidden when the book has no download node.
                            fragment.footerBar.setItemsVisibility(View.GONE, new int[]{R.id.ft_btn_down_view});
                        }


                        //4.开始加载章节信息
                        //
                        loadChapters(false);


                        //5.检查源是否有更新
                        //
                        AddinClientApi.checkUpdate(fragment.book.key, fragment.book.url, addin -> {
                            // Updates only when the remote version is strictly higher. The
                            // downloaded source replaces book only on code 1, and nothing here
                            // rebuilds tabs or chapters, so only code that reads fragment.book
                            // later sees it.
                            if (addin != null && addin.version > fragment.book.version) {
                                //新插件,自动更新
                                AddinClientApi.downloadSource(addin.url, false, (code, source) -> {
                                    if (code == 1) //必须code==1,才能执行终处理
                                    {
                                        fragment.book = source;
                                    }
                                });
                            }
                        });

                        //8.检测书籍状态
                        //
                        fragment.verifyBookOrExit();
                    }
                }
            }
        });
    }

    /**
     * Resets all three tabs to the theme text colour at 20dip, then gives the selected one 36dip;
     * selection is shown by size alone.
     */
    private void applyTabStyle(TextView v){
        ThemeManager.colorScheme();
        firstTabView.setTextColor(ThemeManager.colorScheme().textColor);
        firstTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.colorScheme();
        secondTabView.setTextColor(ThemeManager.colorScheme().textColor);
        secondTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.colorScheme();
        thirdTabView.setTextColor(ThemeManager.colorScheme().textColor);
        thirdTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        ThemeManager.colorScheme();
        v.setTextColor(ThemeManager.colorScheme().textColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
    }

    /**
     * With isNext false and cached links, only the grids are refreshed; otherwise all three lists
     * are cleared and the sections are fetched again. It requires book to be set.
     */
    private void loadChapters(boolean isNext){
        if (chapterData == null) {
            chapterData = new SiteSectionLoader();
        }

        //先刷新一次
        {
            if (book.displayName == null) {
                if (book.isPrivate) {
                    book.displayName = book.title;
                } else {
                    int idx = book.url.indexOf('?');

                    if (idx < 0)
                        book.displayName = book.title + " (" + book.url + ")";
                    else
                        book.displayName = book.title + " (" + book.url.substring(0, idx) + ")";
                }
            }
            titleView.setText(book.displayName);
        }

        //则开始加载数据
        //
        if (isNext == false && chapterData.links.size() > 0) {
            refreshGrids();
        } else {
            // The loading indicator is shown here and hidden in the load callback, whatever the
            // result code.
            DialogUtils.showLoading(host);

            // Clearing first makes the load replace the earlier results rather than add to them.
            chapterData.items.clear();
            chapterData.links.clear();
            chapterData.sources.clear();

            BookDetailBaseFragment fragment = this;
            // Code 1 refreshes the grids; any other code refreshes only if some items, links or
            // sources arrived, e.g. code 0 with 3 links still refreshes, while an empty result
            // leaves the grids untouched.
            book.loadSections(chapterData, book.bookNode, isNext, code -> {
                if (code == 1) {
                    fragment.refreshGrids();
                }else{
                    int size = fragment.chapterData.items.size() + fragment.chapterData.links.size();
                    if((size + fragment.chapterData.sources.size()) > 0){
                        fragment.refreshGrids();
                    }
                }

                DialogUtils.hideLoading(fragment.host);
            });
        }
    }

    /**
     * Must run after onStart has created all three widgets.
     */
    private void refreshGrids() {
        firstTabWidget.updateAdapter();
        secondTabWidget.updateAdapter();
        thirdTabWidget.updateAdapter();
    }

}
