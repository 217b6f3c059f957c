/*
 * Shows the download queue from DownloadDao in a grid of DownloadHolder cells and keeps it current
 * while the fragment is started. onStart loads the queue, sets the column count and registers a
 * ListRefreshCallback as TaskScheduler.listener; onPause and onStop clear that listener again.
 * Cell actions arrive in actionCallback, and the static methods act on a fragment passed in,
 * updating its items and adapter.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;
import android.widget.GridView;

import java.util.List;

import me.base.callback.EventData;
import me.util.callback.OnItemClickListener;

import org.noear.ddcat.App;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.bookload.ChapterList;
import org.noear.ddcat.bookload.SiteSectionsLoader;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.Dispatcher;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.TaskScheduler;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.ContextInfo;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.DownloadHolder;

public class GridFragment extends BaseFragment {
    GridView gridView;
    View emptyView;
    GenericListAdapter<ContextInfo> adapter = null;
    /**
     * Null until the first onStart, which uses that to attach the adapter and the layout listener
     * only once.
     */
    List<ContextInfo> items;
    public boolean loaded = false;

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(this.gridView, true, ThemeManager.isTranslucentNav());
        ViewUtils.fitStatusBar(this.emptyView, false, ThemeManager.isTranslucentNav());
    }

    /**
     * Re-reads the whole queue from DownloadDao instead of patching the current list, then
     * redraws.
     */
    final void refresh(){
        items = DownloadDao.getQueue();
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the listener stops the scheduler's progress reports from reaching this fragment
        // while it is paused; onStart registers it again.
        TaskScheduler.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Columns come from the display width in 320 dp steps, at least one; onLayoutChanged later
        // recomputes them from the fragment's own width.
        int spanCount = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0F);
        if (spanCount <= 0) {
            spanCount = 1;
        }

        this.gridView.setNumColumns(spanCount);

         if (this.items == null) {
            // The layout listener is added only on this first pass, so later starts don't stack
            // more listeners on the same view.
            getView().addOnLayoutChangeListener(ListLayoutListener.create(this));

            items = DownloadDao.getQueue();
            this.adapter.items = items;
            this.gridView.setAdapter(GridFragment.this.adapter);
        }else {
            items = DownloadDao.getQueue();
            this.adapter.items = items;

            this.adapter.notifyDataSetChanged();
        }

        // The listener is installed before processNext, so it is in place when the scheduler moves
        // on.
        TaskScheduler.listener = new ListRefreshCallback(this);
        TaskScheduler.processNext();


        // loaded stays true for this instance, so the hint toast appears on the first start only.
        if (!this.loaded) {
            this.loaded = true;
            DialogUtils.showToast(R.string.fav_is_loading_tip);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        TaskScheduler.listener = null;
    }

    public GridFragment() {
        super();

        // Each order value is checked in turn: 1 opens the book, 2 clears its cache after
        // confirmation, 3 marks it running and 4 cancels it, the last two each followed by a
        // refresh.
        this.actionCallback = new OnItemClickListener<ContextInfo, Integer>() {
            @Override
            public void onItemClick(ContextInfo item, Integer order) {
                if (order == 1) {
                    org.noear.ddcat.dao.database.Book data = item.getBook();
                    Book bs = SourceManager.findSource(item.sourceKey);

                    if (bs != null) {
                        Navigator.openItem(GridFragment.this, data, bs.getSource(item.sourceKey));
                    } else {
                        DialogUtils.showToast(R.string.source_error_tip2);
                    }
                }

                if (order == 2) {
                    DialogUtils.showConfirm(host, R.string.list_remove_cache_title, R.string.act_yes, R.string.act_no, (cmd) -> {
                        if (cmd) {
                            // The item is marked running right after the yes, before its source is
                            // looked up.
                            TaskScheduler.markRunning(item);

                            Book bs = SourceManager.findSource(item.sourceKey);
                            if (bs != null) {
                                // Local books are cleared whole: source types up to 3 go through a
                                // ChapterList and type 4 through a SiteSectionsLoader, and the
                                // source is reloaded with an ItemActionCallback or
                                // ItemAltActionCallback built from this fragment, the source, the
                                // loader and the item.
                                if (item.local) {
                                    DialogUtils.showProgress(host, R.string.list_remove_cache_ing);

                                    BookSource bookSourceS = bs.getSource(item.sourceKey);
                                    if (bookSourceS.getType() <= 3) {
                                        ChapterList chapterList = new ChapterList(bs, item.getBook());
                                        chapterList.clearChapters();
                                        bs.load(chapterList, false, item.sourceKey,  bs.getSource(item.sourceKey), new ItemActionCallback(GridFragment.this, bs, chapterList, item));
                                    }

                                    if (bookSourceS.getType() == 4) {
                                        SiteSectionsLoader loader = new SiteSectionsLoader(item.getBook());
                                        loader.clearItems();
                                        bs.load(loader, false,item.sourceKey, bs.getSource(item.sourceKey), new ItemAltActionCallback(GridFragment.this, bs, loader, item));
                                    }
                                } else {
                                    // Otherwise only the one chapter named by chapterUrl is
                                    // handled, and its queue and downloaded records are removed by
                                    // that URL.
                                    Chapter node = new Chapter();
                                    node.url = item.chapterUrl;
                                    node.sourceKey = item.sourceKey;

                                    DialogUtils.showProgress(host, R.string.list_remove_cache_ing);

                                    Dispatcher.handleResult(bs, item.bookId, node, () -> {
                                        DialogUtils.hide(host);
                                        DownloadDao.removeFromQueue(item.bookId, node.url);
                                        DownloadDao.removeDowned(item.bookId, node.url);
                                       refresh();
                                    });
                                }
                            }
                        }
                    });
                }

                if (order == 3) {
                    TaskScheduler.markRunning(item);
                    refresh();
                }

                if (order == 4) {
                    TaskScheduler.cancel(item);
                    refresh();
                }
            }
        };
        // The lambda reads host and actionCallback when a cell is created, not here, so host only
        // needs to be set before the grid builds its cells.
        this.adapter = new GenericListAdapter<>(() -> new DownloadHolder(host, actionCallback));
    }

    OnItemClickListener<ContextInfo, Integer> actionCallback;

    // 确认后清空全部下载队列与缓存
    static void onAddConfirmed(GridFragment fragment, Boolean confirmed) {
        // Tasks are cancelled before the downloaded records, queue and cover caches are cleared;
        // the progress dialog is shown and hidden within this one call.
        if (confirmed) {
            DialogUtils.showProgress(fragment.host, R.string.list_remove_cache_ing);
            TaskScheduler.cancelAll();
            DownloadDao.clearDowned();
            DownloadDao.clearQueue();
            CoverLoader.clearCaches();
            DialogUtils.hide(fragment.host);
            DialogUtils.showToast(R.string.state_del);
            fragment.refresh();
        }
    }

    // 状态 2 时重新加载队列，否则只更新对应项的进度
    static void onTaskStep(GridFragment fragment, EventData progress, ContextInfo info, Integer state,
            Integer current, Integer total) {
        // State 11 only shows the Wi-Fi hint and leaves the grid untouched.
        if (state.intValue() == 11) {
            DialogUtils.showToast(R.string.hint_down_wifi);
        } else {
            if (state.intValue() != 2) {
                // Progress goes to the first queued item whose id matches: a report with current 3
                // and total 10 leaves that item at 3 of 10, with the progress event attached as
                // its sections.
                for (ContextInfo item : fragment.items) {
                    if (item.id == info.id) {
                        item.sections = progress;
                        item.total = total;
                        item.progress = current;
                        break;
                    }
                }
            } else {
                fragment.items = DownloadDao.getQueue();
                fragment.adapter.items = fragment.items;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both this and onItemAction pass null as the chapter URL when removing records, where the
     * single-chapter path passes node.url.
     */
    static void onItemAltAction(GridFragment fragment, SiteSectionsLoader loader, ContextInfo item) {
        Dispatcher.clearSectionsCache(loader, () -> {
            DialogUtils.hide(fragment.host);
            DownloadDao.removeFromQueue(item.bookId, null);
            DownloadDao.removeDowned(item.bookId, null);
            fragment.refresh();
        });
    }

    static void onItemAction(GridFragment fragment, Book book, ChapterList chapterList, ContextInfo item) {
        Dispatcher.clearChaptersCache(book, chapterList, () -> {
            DialogUtils.hide(fragment.host);
            DownloadDao.removeFromQueue(item.bookId, null);
            DownloadDao.removeDowned(item.bookId, null);
            fragment.refresh();
        });
    }

    static void onLayoutChanged(GridFragment fragment) {
        // Uses the fragment's own width instead of the display's: a 1000 px wide view with 320 dp
        // at 480 px gives 2 columns.
        int spanCount = fragment.getView().getWidth() / ViewUtils.dp2px(320.0F);
        if (spanCount <= 0) {
            spanCount = 1;
        }

        fragment.gridView.setNumColumns(spanCount);
    }
}
