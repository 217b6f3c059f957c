/*
 * A pager screen showing a grid of ChannelItem entries through GenericListAdapter and
 * AudioItemHolder cells. initView builds the grid and adapter, setItems(List) attaches the list,
 * and setItems(TabGroups) runs a check over those items behind a progress dialog whose message
 * depends on type. A cell action either deletes its entry after confirmation or opens it.
 */
package org.noear.ddcat.controller.favorite;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import me.util.callback.Callback;
import me.base.callback.EventData;
import me.util.callback.OnItemClickListener;

import org.noear.ddcat.App;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.collection.model.TabGroups;
import org.noear.ddcat.collection.model.TabLoadStep;
import org.noear.ddcat.controller.BaseActivity;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.DialogUtils;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.dao.api.StatsApi;
import org.noear.ddcat.dao.database.BookDao;
import org.noear.ddcat.model.ChannelItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.BaseScreen;
import org.noear.ddcat.widget.item.AudioItemHolder;

// 栏目
public final class CategoryDialog extends BaseScreen {
    /**
     * Picks the progress message in showMessage: the values 1 to 4 each have their own string, and
     * any other value gets the default one.
     */
    public final int type;
    List<ChannelItem> items;
    GenericListAdapter<ChannelItem> itemAdapter;
    public GridView gridView;

    public CategoryDialog(BaseFragment fragment , int type, View contentView) {
        super(fragment);
        this.type = type;
        // The given view becomes this screen's tab view, which WidgetPagerAdapter.bindClick wires
        // up when the screen is added there.
        this.tabView = contentView;
    }

    @Override
    public final void initView(Context context) {
        setContentView(R.layout.widget_category);

        this.gridView = (GridView) findViewById(R.id.gridView);

        // Columns are how many 320 dp slots fit the display width, at least one: if 320 dp is 960
        // px, a 2000 px screen gives 2, and a 900 px screen gives 0, which is raised to 1.
        int spanCount = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0F);
        if (spanCount <= 0) {
            spanCount = 1;
        }

        this.gridView.setNumColumns(spanCount);

        // Each new cell gets its own listener; action 2 means delete, and any other action opens
        // the item with its order.
        itemAdapter = new GenericListAdapter<ChannelItem>(() -> new AudioItemHolder(getContext(), (OnItemClickListener<Integer, ChannelItem>) (action, item) -> {
            if (action == 2) {
                //删除
                DialogUtils.showConfirm(getContext(), R.string.list_remove_channel_action, R.string.act_yes, R.string.act_no, (cmd) -> {
                    if (cmd) {
                        BookDao.deleteLike(item);

                        // After the record is deleted, the adapter is pointed at this screen's
                        // list again and redrawn; the unlike is reported only after a yes.
                        itemAdapter.items = items;
                        itemAdapter.notifyDataSetChanged();

                        StatsApi.reportUnlike(item);
                    }
                });
            } else {
                Navigator.openItem(fragment, item, item.order);
            }
        }));

        ViewUtils.fitStatusBar(this.gridView, true, ThemeManager.isTranslucentNav());
    }

    /**
     * initView must have run first, since it creates both itemAdapter and gridView.
     */
    public final void setItems(List<ChannelItem> items){
        this.items = items;

        itemAdapter.items = items;
        this.gridView.setAdapter(itemAdapter);
    }

    public final void showMessage(TabGroups pData) {
        // An empty list skips the check entirely and shows no dialog; the list must already have
        // been set through setItems(List).
        if (this.items.size() > 0) {
            int strId;

            switch (this.type) {
                default: {
                    strId = R.string.list_msg_ing;
                    break;
                }

                case 4: {
                    strId = R.string.list_msg_ok2;
                    break;
                }

                case 3: {
                    strId = R.string.check_type3;
                    break;
                }

                case 2: {
                    strId = R.string.list_msg_ing2;
                    break;
                }

                case 1: {
                    strId = R.string.list_msg_ok1;
                    break;
                }
            }

            DialogUtils.showProgress((BaseActivity) getContext(), strId);
            List<ChannelItem> links = this.items;

            Callback<EventData> callback = (data) -> {
                itemAdapter.notifyDataSetChanged();

                // Every report redraws the grid, but the dialog is hidden only when a report
                // arrives with done equal to total.
                if (data.done == data.total) {
                    DialogUtils.hide((BaseActivity) getContext());
                }
            };

            // The event starts with done at 0 and total at the item count, for example 0 of 7 for
            // seven items, and goes to the TabLoadStep with the callback.
            EventData event = new EventData();
            event.done = 0;
            event.total = links.size();
            event.task = new TabLoadStep(pData, event, callback, links);
            event.task.run();
        }
    }

    /** The pager's "next" button: checks this tab's items for updates (showMessage). */
    public final void setItems(TabGroups pData) {
        showMessage(pData);
    }

    public final void setNumColumns(int spanCount) {
        gridView.setNumColumns(spanCount);
    }
}
