/*
 * The language list screen. On its first start it fills an ItemHolder with
 * CategoryItem.languages(), shares that list with a GenericListAdapter of CategoryHolder rows, and
 * attaches LanguageItemClickListener. loadData pads the list for the status bar.
 */
package org.noear.ddcat.controller.other;

import android.widget.ListView;

import org.noear.ddcat.collection.ItemHolder;
import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.controller.adapter.GenericListAdapter;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.CategoryItem;
import org.noear.ddcat.utils.ViewUtils;
import org.noear.ddcat.widget.item.CategoryHolder;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

public class LanguagePickerPage extends BaseFragment {
    ListView listView;

    UCHeaderTitle titleView;

    ItemHolder<CategoryItem> approvStore;
    GenericListAdapter<CategoryItem> adapter;

    @Override
    public final void loadData() {
        ViewUtils.fitStatusBar(listView, true, ThemeManager.isTranslucentNav());
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null store marks the first start, so the adapter, listener and items are set up once
        // per instance.
        if(approvStore==null) {
            approvStore = new ItemHolder<>();

            adapter = new GenericListAdapter<>(() -> new CategoryHolder(host));
            listView.setOnItemClickListener(LanguageItemClickListener.create(this));

            approvStore.items.clear();
            approvStore.addAllItems(CategoryItem.languages());
            // Sharing one list lets the click listener show changes with notifyDataSetChanged
            // alone.
            adapter.items = approvStore.items;
            listView.setAdapter(adapter);
        }

    }
}
