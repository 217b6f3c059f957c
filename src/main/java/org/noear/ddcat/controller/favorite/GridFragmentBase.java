/*
 * Shows the reading history from BookDao as a grid, with the column count derived from a 320dp
 * cell width. dataSet and adapter.items always hold the same loaded list. They are reloaded on
 * each delete, each clear confirmation and each time the page becomes visible, and
 * notifyDataSetChanged is called after every reload. Tapping an item opens it through
 * ChannelOpener. Action code 2 instead asks whether to delete that entry.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.noear.ddcat.App;
import org.noear.ddcat.ChannelOpener;
import org.noear.ddcat.R;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.AudioItemHolder;

public class GridFragmentBase extends BaseFragment {
    GridView gridView;
    TextView titleView;
    View emptyView;
    /**
     * Null until the first onStart. That null check is what makes the adapter and the layout
     * listener attach only once.
     */
    TabList dataSet;

    /**
     * Set on the first onStart, so the help toast shows once per fragment instance.
     */
    public boolean hasShownHint = false;

    /**
     * Each row holder reports an action code and its item. Code 2 starts the delete confirmation,
     * and any other code opens the item.
     */
    GenericListAdapter<ChannelItem> adapter = new GenericListAdapter<>(()-> {
        return new AudioItemHolder(this.host, (action, item) -> {
            // action 2 asks to delete the item from history
            if (action.intValue() == 2) {
                DialogUtils.confirm(this.host, R.string.favorite_delete_his_info, R.string.dialog_base_ok, R.string.dialog_base_cancel
                        , confirmed -> {
                            if (confirmed) {
                                BookDao.deleteHistory(item.url);
                                // After a delete, the whole history is reloaded rather than one
                                // entry being removed. The adapter takes the new list before it is
                                // notified.
                                this.dataSet = BookDao.loadHistory();
                                this.adapter.items = this.dataSet.items;
                                this.adapter.notifyDataSetChanged();
                            }
                        });
                return;
            }

            ChannelOpener.open(this, item, item.url);
        });
    });

    /**
     * Called by ClearHistoryClickListener with the dialog answer. A false answer leaves both
     * storage and the grid unchanged.
     */
    static void onClearConfirmed(GridFragmentBase page, Boolean confirmed) {
        if (confirmed) {
            BookDao.clearHistory();
            page.dataSet = BookDao.loadHistory();
            page.adapter.items = page.dataSet.items;
            page.adapter.notifyDataSetChanged();
        }
    }

    static void updateColumns(GridFragmentBase page) {
        // Integer division: if 320dp is 640px, a 1000px-wide view gives 1 column and 1300px gives
        // 2. A view narrower than one cell gives 0, which is raised to 1.
        int width = page.getView().getWidth() / ViewUtils.dp2px(320.0F);
        int columns = width <= 0 ? 1 : width;
        page.gridView.setNumColumns(columns);
    }

    @Override
    public final void loadData() {
        // Adjusts the grid and the empty view for the status bar, based on the theme's
        // translucent-navigation setting.
        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
        ViewUtils.fitStatusBar(emptyView, false, ThemeManager.isTranslucentNav());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // History is reloaded only when the page becomes visible, so entries added while it was
        // hidden appear.
        if (hidden == false) {
            dataSet = BookDao.loadHistory();
            adapter.items = dataSet.items;
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The first column count uses the full screen width, because the view may not be laid out
        // yet. GridLayoutListener later recomputes it from the view's own width.
        int i = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0F);
        if (i <= 0) {
            i = 1;
        }

        gridView.setNumColumns(i);
        if (dataSet == null) {
            dataSet = new TabList();
            // Registered once, so every later resize recalculates the columns through
            // updateColumns.
            getView().addOnLayoutChangeListener(GridLayoutListener.create(this));
            dataSet = BookDao.loadHistory();
            adapter.items = dataSet.items;
            gridView.setAdapter(adapter);
        }


        if (hasShownHint == false) {
            hasShownHint = true;
            DialogUtils.toast(R.string.favorite_h_help);
        }
    }
}
