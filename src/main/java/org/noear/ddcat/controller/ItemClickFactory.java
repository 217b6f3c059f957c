/*
 * Click listener for NavigationFragment's addin rows; create builds one bound to the fragment, and
 * each click passes the clicked view to onMenuItemClick.
 */
package org.noear.ddcat.controller;

import android.view.View;

final class ItemClickFactory implements View.OnClickListener {
    private final NavigationFragment owner;

    private ItemClickFactory(NavigationFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(NavigationFragment owner) {
        return new ItemClickFactory(owner);
    }

    @Override
    public final void onClick(View view) {
        NavigationFragment.onMenuItemClick(owner, view);
    }
}
