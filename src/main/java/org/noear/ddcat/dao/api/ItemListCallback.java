/*
 * Parses the reply to ApiRequests.fetchMessages. For status 1 it builds a ChannelItem from each
 * element of "list", appends it to the TabList and reports true; any other status reports false
 * without touching the list. Items are only appended, so the TabList keeps whatever entries it
 * already held.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.ChannelItem;
import org.noear.ddcat.collection.model.TabList;

final class ItemListCallback implements OnItemClickListener {
    private final TabList page;
    private final Callback callback;

    ItemListCallback(TabList page, Callback callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        TabList page = this.page;
        Callback callback = this.callback;

        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        // Status 1 is the only success value; a null status would fail on unboxing here.
        if (code == 1) {
            JsonNode rst = data;

            // Each element of "list" yields one ChannelItem; an empty list adds nothing but still
            // reports true.
            for (JsonNode node : rst.get("list")) {
                ChannelItem item = new ChannelItem();

                item.url = node.get("url").asString();
                item.name = node.get("name").asString();
                item.author = node.get("a").asString();
                item.logo = node.get("l").asString();
                item.state = node.get("s").asString();
                item.type = node.get("t").asInt();
                item.dtype = node.get("dt").asInt();

                // Any positive "isp" value marks the item private; zero or negative does not.
                item.isPrivate = node.get("isp").asInt() > 0;
                item.lastUrl = node.get("surl").asString();

                item.lastPageIndex = node.get("pidx").asInt();
                item.sectionCount = node.get("snum").asInt();

                page.addItem(item);
            }

            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}
