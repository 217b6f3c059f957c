/*
 * Shows the user's liked items as four tabbed pages in a pager, each page a CategoryDialog over
 * one list of a TabGroups loaded from BookDao. The first onStart builds the pager adapter, the
 * four pages and a layout listener. It then subscribes to three EventBus topics whose handlers
 * edit favData in place and refresh only the page that changed; onDestroy drops those
 * subscriptions. refreshAdapters reloads every page from storage and is reused after a clear or an
 * import. pager, rootView and tabTitle1 to tabTitle4 are read but not assigned here, so they must
 * be set before onStart runs.
 */
package org.noear.ddcat.controller.favorite;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.model.ChannelItem;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.collection.model.TabGroups;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.WidgetPagerAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.widget.BaseScreen;

public class FavoriteFragment extends BaseFragment {
    /**
     * Set on the first onStart, so the long-press hint toast appears once per fragment instance
     * and not on every return to the screen.
     */
    public boolean loaded = false;
    ViewPager pager;
    TextView tabTitle1, tabTitle2, tabTitle3, tabTitle4;
    View rootView;
    WidgetPagerAdapter pagerHelper;

    /**
     * Null until the first onStart, and that null check guards the one-time setup so the
     * subscriptions are not added twice. refreshAdapters replaces it with a fresh load, and the
     * event handlers then edit the replacement.
     */
    TabGroups favData;
    CategoryDialog adapter1;
    CategoryDialog adapter2;
    CategoryDialog adapter3;
    CategoryDialog adapter4;

    @Override
    public void onStart() {
        super.onStart();

        if (favData == null) {
            favData = new TabGroups();

            pagerHelper =new WidgetPagerAdapter();

            // The listener reads adapter1 to adapter4, which are assigned just below in this same
            // block.
            getView().addOnLayoutChangeListener(FavoriteLayoutListener.create(this));

            adapter1 = new CategoryDialog(this, 1, tabTitle1);
            adapter2 = new CategoryDialog(this, 2, tabTitle2);
            adapter3 = new CategoryDialog(this, 3, tabTitle3);
            adapter4 = new CategoryDialog(this, 4, tabTitle4);
            // Type numbers 1 to 4 in the handlers below map to adapter1 to adapter4, and to the
            // recent, history, starred and other lists, as in refreshAdapters.
            pagerHelper.setItemsVarargs(pager, adapter1, adapter2, adapter3, adapter4);
            pagerHelper.pageListener = new PageChangeCallback(this);

            highlightTab(tabTitle1);

            // Replaces the empty TabGroups created above with the stored likes and fills all four
            // pages.
            refreshAdapters();

            EventBus.subscribe("Fav_Add", this, (args) -> {
                ChannelItem item = (ChannelItem) args[0];

                // addByType files the item and returns a tab number. Any value outside 1 to 4
                // falls to default, where no page is refreshed.
                switch (favData.addByType(item)) {
                    case 1: {
                        adapter1.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 2: {
                        adapter2.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 3: {
                        adapter3.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 4: {
                        adapter4.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    default: {

                        break;
                    }
                }
            });

            EventBus.subscribe("Fav_Del", this, (args) -> {
                String vod = (String) args[0];

                // the number of the first tab whose list holds the item, or 0
                int type = TabGroups.removeFromList(favData.recentItems, vod) ? 1
                        : TabGroups.removeFromList(favData.historyItems, vod) ? 2
                        : TabGroups.removeFromList(favData.starredItems, vod) ? 3
                        : TabGroups.removeFromList(favData.otherItems, vod) ? 4 : 0;
                // The ternary chain short-circuits, so only the first list that held vod is
                // changed. For example, a vod in both history and starred is removed from history
                // only, and type is 2. Type 0 means no list held it, and nothing is refreshed.
                switch (type) {
                    case 1: {
                        adapter1.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 2: {
                        adapter2.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 3: {
                        adapter3.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 4: {
                        adapter4.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    default: {

                        break;
                    }
                }
            });

            EventBus.subscribe("Fav_New_0", this, (args) -> {
                String vod = (String) args[0];

                // the number of the first tab whose list holds the item, or 0
                int type = TabGroups.resetUnreadInList(favData.recentItems, vod) ? 1
                        : TabGroups.resetUnreadInList(favData.historyItems, vod) ? 2
                        : TabGroups.resetUnreadInList(favData.starredItems, vod) ? 3
                        : TabGroups.resetUnreadInList(favData.otherItems, vod) ? 4 : 0;
                // Same short-circuit as Fav_Del: the chain stops at the first list whose
                // resetUnreadInList returns true, and only that page is notified.
                switch (type) {
                    case 1: {
                        adapter1.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 2: {
                        adapter2.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 3: {
                        adapter3.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 4: {
                        adapter4.itemAdapter.notifyDataSetChanged();
                        break;
                    }
                    default: {

                        break;
                    }
                }
            });
        }

        if (loaded == false) {
            loaded = true;
            DialogUtils.showToast(R.string.hint_lpress_del_row);
        }
    }

    @Override
    public final void loadData() {
        super.loadData();

        // Runs after the base loadData; rootView must already be set by then.
        ViewUtils.fitStatusBar(rootView, false, ThemeManager.isTranslucentNav());

    }

    /**
     * Resets all four titles to the sub-text colour at 20dip, then gives the chosen one the main
     * text colour at 36dip. With tabTitle3, titles 1, 2 and 4 end at 20dip and title 3 at 36dip.
     * If tab is not one of the four titles, none of them is marked.
     */
    private void highlightTab(TextView tab) {
        tabTitle1.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tabTitle2.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tabTitle3.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tabTitle4.setTextColor(ThemeManager.colorScheme().subTextColor);
        tabTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        tab.setTextColor(ThemeManager.colorScheme().textColor);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
    }

    /**
     * confirmed is unboxed, so a null value throws NullPointerException. On true, the stored likes
     * are cleared and every page is reloaded from BookDao.
     */
    void onClearConfirmed(Boolean confirmed) {
        if (confirmed) {
            BookDao.clearLikes();
            refreshAdapters();
        }
    }

    /**
     * On true, the stored likes are cleared before data is stored, and all pages are then reloaded
     * from BookDao before the loading dialog is hidden.
     */
    void onImportConfirmed(TabList data, Boolean confirmed) {
        if (confirmed) {
            BookDao.clearLikes();
            BookDao.importLikes(data);
            refreshAdapters();
            DialogUtils.hideLoading(host);
        }
    }

    /**
     * page.tabView is cast to TextView, so a page whose tab view is another type throws
     * ClassCastException.
     */
    void selectTab(BaseScreen page) {
        highlightTab((TextView) page.tabView);
    }


    /**
     * Must run after onStart has created adapter1 to adapter4, or it throws NullPointerException.
     * favData is replaced rather than edited, so lists taken from it before this call are not the
     * ones the event handlers change afterwards.
     */
    final void refreshAdapters() {
        favData = BookDao.loadLikes();

        adapter1.setItems(favData.recentItems);
        adapter2.setItems(favData.historyItems);
        adapter3.setItems(favData.starredItems);
        adapter4.setItems(favData.otherItems);
    }

    @Override
    public void onDestroy() {
        EventBus.unsubscribe("Fav_Add", this);
        EventBus.unsubscribe("Fav_Del", this);
        EventBus.unsubscribe("Fav_New_0", this);

        super.onDestroy();
    }
}
