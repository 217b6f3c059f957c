package org.noear.ddcat.collection.model;

import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.model.ChannelItem;

public final class TabList extends PagedList<ChannelItem> {
}
