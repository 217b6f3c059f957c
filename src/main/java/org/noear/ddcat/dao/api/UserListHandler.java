/*
 * Parses a paged list of users. On status 1 it sets the PagedList's lastUpdate from the reply's
 * "min" and appends one ListItem per element of "list" to page.items. The raw status code is
 * always forwarded to the callback; on failure the page is left as it was.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.collection.PagedList;

final class UserListHandler implements OnItemClickListener {
    private final PagedList page;
    private final Callback callback;

    UserListHandler(PagedList page, Callback callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        PagedList page = this.page;
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        if (code == 1) {
            JsonNode rst = data;

            // lastUpdate is stored before the items are read, so it is set even when the list is
            // empty.
            page.lastUpdate = rst.get("min").asLong();
            for (JsonNode node : rst.get("list")) {
                ListItem item = new ListItem();

                item.userId = node.get("uid").asLong();
                item.userName = node.get("uname").asString();
                item.userIcon = node.get("uicon").asString();
                item.userState = node.get("us").asString();
                item.vip = node.get("uvip").asInt();
                item.sex = node.get("usex").asInt();
                item.level = node.get("ul").asInt();
                item.lastTime = node.get("lt").asString();
                item.createTime = node.get("ct").asString();

                page.items.add(item);
            }
        }

        callback.onResult(code);
    }
}
