/*
 * Typed add and get that append to the inherited item list and read from it by index.
 */
package org.noear.ddcat.collection.model;

import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.model.ChannelItem;

public final class TabList extends PagedList<ChannelItem> {
    public final void add(ChannelItem item) {
        addItem(item);
    }

    public final ChannelItem get(int index) {
        return getItem(index);
    }
}
