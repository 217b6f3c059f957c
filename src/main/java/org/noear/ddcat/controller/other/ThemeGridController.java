/*
 * Shows every color scheme in a grid. The first start builds one list that both the adapter and
 * the click handler use.
 */
package org.noear.ddcat.controller.other;

import android.widget.GridView;

import org.noear.ddcat.App;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.theme.ColorScheme;
import org.noear.ddcat.widget.item.ColorBlockHolder;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public class ThemeGridController extends BaseFragment {
    GridView gridView;
    UCHeaderTitle headerTitle;
    PagedList<ColorScheme> themes;
    GenericListAdapter<ColorScheme> adapter;

    public final void loadData() {
        // Only pads the grid for the status bar, following the translucent-navigation setting.
        ViewUtils.fitStatusBar(gridView, true, ThemeManager.isTranslucentNav());
    }

    public void onStart() {
        super.onStart();
        // Integer division gives the number of cells that fit. For example, width 1080 with a
        // 960-pixel cell gives 1, and width 700 gives 0, which the next check raises to 1.
        int columns = App.getDisplayMetrics().widthPixels / ViewUtils.dp2px(320.0f);
        if (columns <= 0) {
            columns = 1;
        }
        gridView.setNumColumns(columns);
        // Built once per instance; later starts only recompute the column count. adapter.items is
        // the same list as themes.items, which ItemClickListener relies on when it indexes by
        // position.
        if (themes == null) {
            themes = new PagedList<>();
            adapter = new GenericListAdapter<>(() -> new ColorBlockHolder(host));
            gridView.setOnItemClickListener(ItemClickListener.create(this));
            themes.items.clear();
            themes.addAllItems(ColorScheme.getAll());
            adapter.items = themes.items;
            gridView.setAdapter(adapter);
        }
    }
}
