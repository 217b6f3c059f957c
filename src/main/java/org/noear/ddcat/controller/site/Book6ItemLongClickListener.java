/*
 * Relays long presses on adapter list items to the navigation activity, passing only the item
 * position; the parent view, row view and row id are dropped.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

final class Book6ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final Book6NavigationActivity activity;

    private Book6ItemLongClickListener(Book6NavigationActivity activity){
        this.activity = activity;
    }

    public static AdapterView.OnItemLongClickListener create(Book6NavigationActivity activity){
        return new Book6ItemLongClickListener(activity);
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        // The activity's answer becomes the consumed flag; true stops Android from also firing a
        // normal item click after the long press.
        return this.activity.onItemLongClick(position);
    }
}
