/*
 * Click handler for an item's image that passes the item's url to DialogHelper.handleLink and
 * ignores the result, so an empty url does nothing.
 */
package org.noear.ddcat.dao.sited;

import android.view.View;

import org.noear.sited.Node;
import org.noear.ddcat.controller.BaseFragment;

final class LinkClickListener implements View.OnClickListener {
    private final BaseFragment fragment;
    private final Node item;

    private LinkClickListener(BaseFragment fragment, Node item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static View.OnClickListener create(BaseFragment fragment, Node item) {
        return new LinkClickListener(fragment, item);
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.handleLink(fragment, item.url);
    }
}
