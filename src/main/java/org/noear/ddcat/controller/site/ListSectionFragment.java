/*
 * Displays a section's pages in a horizontal RecyclerView with pull-to-refresh. recyclerView and
 * refreshLayout must already be bound when onStart runs. onStart builds the adapter, layout
 * manager, spacing, event subscriptions, tap and long-press gestures and the scroll listener, then
 * calls loadPages(false). Both loadPages and the pull-driven loadData fill the adapter from
 * section.pages and move to pages.currentIndex. onPageChanged then scrolls through selectPage and
 * shows the refresh layout, which stays hidden until then. In reversed mode, adapter positions and
 * page indexes are converted with pages.mapIndex in each direction.
 */
package org.noear.ddcat.controller.site;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jingchen.pulltorefresh.HorizontalPullToRefreshLayout;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.adapter.ItemSizeLookup;
import org.noear.ddcat.controller.adapter.ItemViewHolder;
import org.noear.ddcat.controller.adapter.ListRecyclerAdapter;
import org.noear.ddcat.dao.CoverLoader;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.ViewSettings;
import org.noear.ddcat.dao.database.DownloadDao;
import org.noear.ddcat.widget.item.ListItemView;
import org.noear.ddcat.utils.DelayedExecutor;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.GestureHelper;
import org.noear.ddcat.utils.GestureType;
import me.util.callback.Callback;

public class ListSectionFragment extends PullRefreshSectionFragment {
    /**
     * Bound by the subclass before onStart; every method here expects both view fields to be
     * non-null.
     */
    RecyclerView recyclerView;
    HorizontalPullToRefreshLayout refreshLayout;

    ItemSizeLookup layoutManager;
    ListRecyclerAdapter<org.noear.ddcat.model.PageItem> adapter;

    /**
     * Set in onStart to one quarter and three quarters of screenWidth; a width of 1080 gives 270
     * and 810.
     */
    int leftBound;
    int rightBound;

    ItemSpacingDecoration spacingDecoration = null;

    /**
     * A single decoration instance is created lazily and always removed before it is added again,
     * so repeated calls on "list_line_change" never stack offsets.
     */
    final void refreshDecoration(){
        if (spacingDecoration == null){
            spacingDecoration = new ItemSpacingDecoration(this);
        }

        recyclerView.removeItemDecoration(spacingDecoration);

        if (ViewSettings.isShowPicLine()) {
            recyclerView.addItemDecoration(spacingDecoration);
        }
    }

    void loadPages(boolean forward) {
        // When going backward with pages already loaded, the cached items are shown without a
        // fetch; a forward request or an empty page list goes through section.loadData.
        if (forward == false && this.section.pages.getCount() > 0) {
            // The index is read before the adapter is refilled and is written back after
            // setPosition, so onPageChanged scrolls to this captured page.
            int position = this.section.pages.currentIndex;
            adapter.setItems(this.section.pages.items);

            // The adapter is attached on first use and afterwards only notified.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            section.setPosition(position);
            this.section.pages.currentIndex = position;
            this.onPageChanged();
        } else {
            // The index is captured before the asynchronous load, so the list returns to this page
            // after the items are replaced.
            final int position = this.section.pages.currentIndex;

            DialogUtils.showLoading(this.host);
            section.loadData(forward, type -> {
                // The loading dialog is closed on every result, before it is checked.
                DialogUtils.hideLoading(host);

                // Only a result of 1 refreshes the list; any other result shows the tip_lastpage
                // toast and leaves the items as they were.
                if (type == 1) {
                    DownloadDao.update(section.navigator.url, section.currentNode.url);

                    adapter.setItems(this.section.pages.items);

                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    section.setPosition(position);
                    this.section.pages.currentIndex = position;
                    this.onPageChanged();
                } else {
                    DialogUtils.showToast(R.string.tip_lastpage);
                }

            });
        }
    }

    /**
     * Pull-refresh path: the section is always asked for a non-forward load, and forward only
     * decides whether the list scrolls back to the current page afterwards. The callback receives
     * true exactly when the result is 1, including on the toast path.
     */
    @Override
    protected final void loadData(boolean forward, Callback<Boolean> callback) {
        section.loadData(false, (type) -> {
            if (type == 1) {
                int position = this.section.pages.currentIndex;
                section.setPosition(position);

                if (recyclerView.getAdapter() == null) {
                    //新挂载
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();

                    // When the adapter was already attached and the refresh went backward, the
                    // view scrolls to the current page, converted to an adapter position in
                    // reversed mode.
                    if (forward == false) {
                        int uiPos = position;

                        if (section.isReversed()) {
                            //反向
                            uiPos = section.pages.mapIndex(position);
                        }
                        layoutManager.scrollToPosition(uiPos);
                    }
                }
            } else {
                DialogUtils.showToast(R.string.tip_lastpage);
            }

            callback.onResult(type == 1);
        });
    }

    /**
     * Negative pages are ignored. Page 0 scrolls the list to the first position but does not
     * overwrite currentIndex, while positive pages are stored before scrolling.
     */
    void selectPage(int page) {
        if (page < 0) {
            return;
        }

        if (page > 0) {
            this.section.pages.currentIndex = page;
        }

        int uiPos = page;

        if (section.isReversed()) {
            //反向
            uiPos = section.pages.mapIndex(page);
            recyclerView.scrollToPosition(uiPos);
        } else {
            recyclerView.scrollToPosition(uiPos);
        }


        // Clears the flag that onStart sets, so the section is no longer marked as scrolling once
        // the first selection has been made.
        section.scrolling = false;
    }


    @Override
    public final boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The adapter is null until onStart, hence the check; otherwise its order is synced with the
     * section before a pull begins.
     */
    @Override
    public final void onPullStart() {
        if (adapter != null) {
            adapter.reversed = section.isReversed();
        }
    }

    /**
     * Reached from loading, direction changes and the seek bar. It scrolls to currentIndex, then
     * shows the refresh layout, which onStart hides, after 300 ms.
     */
    @Override
    public final void onPageChanged() {
        selectPage(section.pages.currentIndex);

        DelayedExecutor.schedule(300, () -> {
            refreshLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        // These match the two subscriptions made in onStart.
        EventBus.unsubscribe("list_line_change", this);
        EventBus.unsubscribe("direction_change", this);

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is created on each start; its item views are ListItemView instances built
        // on the host.
        adapter = new ListRecyclerAdapter<>(() -> new ListItemView(host));
        adapter.reversed = section.isReversed();

        // Set until selectPage clears it at the end of the first load.
        section.scrolling = true;

        refreshLayout.setTextColor(ThemeManager.colorScheme().textColor);
        refreshLayout.setStrings(com.jingchen.pulltorefresh.b_2.a);
        refreshLayout.setOnRefreshListener(pullListener);

        layoutManager = new ItemSizeLookup(host);
        layoutManager.setOrientation(0);

        // The layout manager is attached before refreshDecoration and loadPages, which both rely
        // on the recycler being set up.
        recyclerView.setLayoutManager(layoutManager);

        //持续隐藏
        refreshLayout.setVisibility(View.GONE);

        this.refreshDecoration();

        EventBus.subscribe("list_line_change", this, new ListLineChangeListener(this));
        EventBus.subscribe("direction_change", this, new ListDirectionChangeListener(this));

        // The double arithmetic is truncated to int.
        leftBound = (int) (screenWidth / 4.0);
        rightBound = (int) ((screenWidth / 4.0) * 3.0);

        GestureHelper.attach(recyclerView, (event, arg) -> {
            // A single tap toggles the activity's controls at the tap's x and y.
            if (event == GestureType.onSingleTapUp) {
                int toX = (int) arg.getX();
                int toY = (int) arg.getY();
                section.activity.toggleControls(toX, toY);
            }

            if(event == GestureType.onLongPress){
                // A long press with no section or no pages does nothing.
                if(this.section == null || this.section.pages == null || this.section.pages.getCount() == 0){
                    return false;
                }

                // selectedPosition is an adapter position; in reversed mode it is mapped to a page
                // index before the item is fetched.
                int pos = ItemViewHolder.selectedPosition;

                if (this.section.isReversed()) {
                    pos =  this.section.pages.mapIndex(pos);
                }

                org.noear.ddcat.model.PageItem item = this.section.pages.getItem(pos);

                // An item that has not loaded yet is rebound at its adapter position, the unmapped
                // one.
                if (item.loaded == false) {
                    adapter.notifyItemChanged(ItemViewHolder.selectedPosition);
                }

                // The image is downloaded with the current node's section config and saved by
                // BitmapSaveCallback2 only when image saving is enabled.
                if (ThemeManager.isImageSaveEnabled()) {
                    CoverLoader.downloadSectionImage(this.section.dataSource.getSectionConfig(this.section.currentNode.url), item, BitmapSaveCallback2.getInstance());
                }
            }

            // Every gesture returns false.
            return false;
        });

        this.recyclerView.addOnScrollListener(new ListScrollListener(this));

        // The first load is non-forward, so pages that are already cached are shown straight away.
        this.loadPages(false);
    }
}
