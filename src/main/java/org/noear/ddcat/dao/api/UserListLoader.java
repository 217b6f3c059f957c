/*
 * Turns a user-list reply with status 1 into ListItem entries appended to the PagedList's items,
 * after recording the reply's "min" value as the page's lastUpdate. The callback then receives the
 * raw status code in every case, so a caller can check for 1 before reading the page. Being
 * public, it can be built outside this package, unlike UserListHandler, which does the same
 * parsing.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.collection.PagedList;

public final class UserListLoader implements OnItemClickListener {
    private final PagedList page;
    private final Callback callback;

    public UserListLoader(PagedList page, Callback callback) {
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

                // New items are appended to page.items without clearing it, so repeated loads
                // accumulate entries.
                page.items.add(item);
            }
        }

        callback.onResult(code);
    }
}
