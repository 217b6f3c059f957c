/*
 * Applies a tapped language. The clicked row's CategoryItem becomes the store's current item and
 * is passed to ThemeManager. The list is then redrawn, the header title reloaded, and
 * On_Lang_Change posted.
 */
package org.noear.ddcat.controller.other;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.model.CategoryItem;
import org.noear.ddcat.utils.EventBus;
import org.noear.ddcat.utils.ResUtils;

final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    private final LanguagePickerPage page;

    private LanguageItemClickListener(LanguagePickerPage page) {
        this.page = page;
    }
    public static AdapterView.OnItemClickListener create(LanguagePickerPage page) {
        return new LanguageItemClickListener(page);
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int i, long l) {
        CategoryItem item = this.page.approvStore.items.get(i);
        this.page.approvStore.item = item;
        ThemeManager.setLanguage(item);
        // The adapter shares approvStore.items, so a redraw is enough and no list is reassigned.
        this.page.adapter.notifyDataSetChanged();
        // Read after setLanguage, so the title string is fetched once the new language is set.
        this.page.titleView.setText(ResUtils.getString(R.string.title_lang));
        EventBus.post("On_Lang_Change");
    }
}
