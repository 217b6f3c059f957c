/*
 * Grid click handler that makes the tapped color scheme the current theme and refreshes what
 * displays it.
 */
package org.noear.ddcat.controller.other;

import android.view.View;
import android.widget.AdapterView;

import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.EventBus;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final ThemeGridController owner;

    private ItemClickListener(ThemeGridController owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ThemeGridController owner = this.owner;
        // position indexes themes.items, the same list the adapter shows, so tapping the third
        // cell applies items.get(2).id.
        ThemeManager.setTheme(owner.themes.items.get(position).id);
        owner.headerTitle.applyStyle();
        // The header and grid are redrawn before the broadcast, which lets subscribers such as the
        // general settings screen restyle too.
        owner.adapter.notifyDataSetChanged();
        EventBus.post("On_Theme_Change");
    }

    public static AdapterView.OnItemClickListener create(ThemeGridController owner) {
        return new ItemClickListener(owner);
    }
}
