/*
 * Lists the pages of the current section in a RecyclerView that can show them in reversed order.
 * onStart builds the adapter, layout manager, optional spacing decoration, gesture handling and
 * scroll listener, subscribes to "list_line_change" (undone in onDestroy) and calls
 * loadData(false). Both loadData variants fill the adapter from section.data and restore the saved
 * currentIndex, and reverseIndex maps between data order and display order whenever
 * section.isReversed(). The refresh layout starts hidden and is shown by onPageChanged 300 ms
 * after scrolling back to the saved position.
 */
package org.noear.ddcat.controller.site;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jingchen.pulltorefresh.VerticalPullToRefreshLayout;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.adapter.ItemSizeLookup;
import org.noear.ddcat.controller.adapter.ItemViewHolder;
import org.noear.ddcat.controller.adapter.ListRecyclerAdapter;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import org.noear.ddcat.widget.item.ListLineView;

public class BookListFragment
        extends
        PullRefreshSectionFragment {
    RecyclerView recyclerView;
    VerticalPullToRefreshLayout refreshLayout;
    ItemSizeLookup layoutManager;
    ListRecyclerAdapter<PageItem> adapter;
    /**
     * Set in onStart to a quarter and three quarters of screenWidth, in pixels.
     */
    int edgeThreshold;
    int lastThreshold;

    /**
     * Created once on first use and then reused, so the same instance can be removed before it is
     * added again.
     */
    ItemSpacingDecoration2 spacingDecoration = null;

    /**
     * Removing before adding keeps at most one copy attached, so this can run on every
     * "list_line_change" event; the decoration stays detached while isShowPicLine is false.
     */
    final void updateItemDecoration() {
        if (this.spacingDecoration == null) {
            this.spacingDecoration = new ItemSpacingDecoration2(this);
        }

        this.recyclerView.removeItemDecoration(this.spacingDecoration);
        if (ViewSettings.isShowPicLine()) {
            this.recyclerView.addItemDecoration(this.spacingDecoration);
        }
    }

    /**
     * Without load-more and with data already held, the adapter is refilled directly; otherwise
     * section.load fetches, and its callback does the same refill on success.
     */
    void loadData(boolean isLoadMore) {
        if (isLoadMore == false && this.section.data.size() > 0) {
            // currentIndex is read before the refill and written back after updatePosition, so the
            // index held before the refresh is restored whatever updatePosition stores.
            int positionNow = this.section.data.currentIndex;
            this.adapter.setItems(this.section.data.items);
            // The adapter is attached on the first fill; later fills only notify it of the change.
            if (this.recyclerView.getAdapter() == null) {
                this.recyclerView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }

            this.section.updatePosition(positionNow);
            this.section.data.currentIndex = positionNow;
            onPageChanged();
        } else {
            final int positionNow2 = this.section.data.currentIndex;
            DialogUtils.showLoading(this.host);
            final me.util.callback.Callback<Integer> activateCallback = i -> {
                DialogUtils.hideLoading(this.host);
                // A result of 1 means success, and the current node url is then recorded under the
                // navigator's key before display. Any other result shows the more_empty toast, and
                // the loading dialog is hidden in both cases.
                if (i == 1) {
                    DownloadDao.record(this.section.navigator.getKey(), this.section.currentNode.url);
                    this.adapter.setItems(this.section.data.items);
                    if (this.recyclerView.getAdapter() == null) {
                        this.recyclerView.setAdapter(this.adapter);
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }

                    this.section.updatePosition(positionNow2);
                    this.section.data.currentIndex = positionNow2;
                    this.onPageChanged();
                } else {
                    DialogUtils.toast(R.string.more_empty);
                }
            };
            this.section.load(isLoadMore, activateCallback);
        }
    }

    @Override
    protected final void loadData(boolean isLoadMore, me.util.callback.Callback<Boolean> activateCallback) {
        this.section.load(false, i -> {
            if (i == 1) {
                int positionNow = this.section.data.currentIndex;
                this.section.updatePosition(positionNow);
                if (this.recyclerView.getAdapter() == null) {
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    this.adapter.notifyDataSetChanged();
                    if (!isLoadMore) {
                        if (this.section.isReversed()) {
                            positionNow = this.section.data.reverseIndex(positionNow);
                        }
                        this.layoutManager.scrollToPosition(positionNow);
                    }
                }
            } else {
                DialogUtils.toast(R.string.more_empty);
            }

            activateCallback.onResult(i == 1);
        });
    }

    /**
     * Negative positions are ignored. Position 0 scrolls to the top without overwriting
     * currentIndex, while larger values are stored first. When reversed, the display position
     * comes from reverseIndex, and firstLoad is cleared after any accepted scroll.
     */
    void scrollToPosition(int positionNow) {

        if (positionNow >= 0) {
            if (positionNow > 0) {
                this.section.data.currentIndex = positionNow;
            }

            if (this.section.isReversed()) {
                this.recyclerView.scrollToPosition(this.section.data.reverseIndex(positionNow));
            } else {
                this.recyclerView.scrollToPosition(positionNow);
            }

            this.section.firstLoad = false;
        }
    }

    @Override
    public final boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public final void onPullStart() {
        if (this.adapter != null) {
            this.adapter.reversed = this.section.isReversed();
        }
    }

    @Override
    public final void onPageChanged() {

        // The layout hidden in onStart becomes visible 300 ms after the scroll request.
        this.scrollToPosition(this.section.data.currentIndex);
        DelayedExecutor.schedule(300, () -> {
            this.refreshLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        EventBus.unsubscribe("list_line_change", this);
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built on every start, with reversed read from the section at that
        // moment.
        this.adapter = new ListRecyclerAdapter<>(() -> new ListLineView(this.host));
        this.adapter.reversed = this.section.isReversed();

        this.section.firstLoad = true;

        this.refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
        this.refreshLayout.setStrings(com.jingchen.pulltorefresh.b_2.a);
        this.refreshLayout.setOnRefreshListener(this.pullListener);

        this.layoutManager = new ItemSizeLookup(this.host);
        // 1 selects a vertical list, the value of LinearLayoutManager.VERTICAL.
        this.layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.refreshLayout.setVisibility(View.GONE);

        this.updateItemDecoration();

        EventBus.subscribe("list_line_change", this, new ListRefreshListener(this));

        // For example, a screenWidth of 1080 gives an edgeThreshold of 270 and a lastThreshold of
        // 810; fractions are dropped by the int cast.
        this.edgeThreshold = (int) (this.screenWidth / 4d);
        this.lastThreshold = (int) (this.screenWidth / 4d * 3d);

        GestureHelper.attach(this.recyclerView, (action, e) -> {
            // A single tap passes its coordinates to the activity so it can toggle its controls.
            // The listener returns false for every gesture, so it never consumes the event.
            if (action == GestureType.onSingleTapUp) {
                int x = (int) e.getX();
                int y = (int) e.getY();

                this.section.activity.toggleControls(x, y);
            }

            if (action == GestureType.onLongPress) {
                // A long press does nothing without data. ItemViewHolder.selectedPosition is a
                // display position and is mapped back to data order when reversed. The item is
                // redrawn only if it is not already selected, and its image is downloaded and
                // saved through BitmapSaveCallback3 when image saving is enabled.
                if (this.section == null
                        || this.section.data == null
                        || this.section.data.size() == 0) {
                    return false;
                }

                int index = ItemViewHolder.selectedPosition;
                if (section.isReversed()) {
                    index = this.section.data.reverseIndex(index);
                }

                PageItem item = this.section.data.get(index);
                if (item.selected == false) {
                    this.adapter.notifyItemChanged(ItemViewHolder.selectedPosition);
                }

                if (ThemeManager.isImageSaveEnabled()) {
                    CoverLoader.downloadSectionImage(this.section.dataSource.getSectionConfig(this.section.currentNode.url), item, BitmapSaveCallback3.getInstance());
                }
            }

            return false;
        });

        this.recyclerView.addOnScrollListener(new BookListScrollListener(this));

        // The first load never uses load-more, so data already held is shown immediately.
        this.loadData(false);
    }
}
