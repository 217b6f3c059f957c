/*
 * Forwards long clicks on an adapter view's items to Section2NavigationActivity's static
 * onItemLongClick, with the bound activity and the item position. It returns that result as
 * whether the long click was consumed.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

final class Section2NavLongClickListener
        implements
        AdapterView.OnItemLongClickListener {
    private final Section2NavigationActivity activity;

    private Section2NavLongClickListener(final Section2NavigationActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory that binds a new listener to one activity.
     */
    public static AdapterView.OnItemLongClickListener create(final Section2NavigationActivity activity) {
        return new Section2NavLongClickListener(activity);
    }

    @Override
    public final boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
        return Section2NavigationActivity.onItemLongClick(this.activity, position);
    }
}
