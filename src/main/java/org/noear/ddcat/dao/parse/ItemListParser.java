/*
 * Parses JSON responses into SectionItem entries tied to the page url. A response is either an
 * object holding a "list" array plus "name" and "logo", or a bare array. Each element's "d", "t"
 * and "c" fields become one item, and items are appended across responses.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.model.SectionItem;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public class ItemListParser extends BaseListPage implements NodeDataHandler {
    public String name;
    public String logo;
    public final String url;

    /**
     * The list only grows; nothing in this class removes entries.
     */
    public final List<SectionItem> items = new ArrayList<>();

    public final int getItemCount() {
        return items.size();
    }

    public final SectionItem getItem(int index) {
        // Unlike BookChapters.getChapter, an out-of-range index throws here.
        return items.get(index);
    }

    public ItemListParser(String url) {
        this.url = url;
    }

    @Override
    public final void loadByConfig(Node node) {

    }

    @Override
    public void loadByJson(Node node, String... strings) {
        if (strings == null || strings.length == 0) {
            return;
        }

        for (String tmp : strings) {
            JsonNode json = JsonNode.parse(tmp);

            JsonNode arr = null;
            if (json.isObject()) {
                //带name
                arr = json.get("list").asArray();

                // Name and logo are taken together, from the first object response whose name is
                // non-empty.
                if (TextUtils.isEmpty(name)) {
                    name = json.get("name").asString();
                    logo = json.get("logo").asString();
                }
            } else {
                arr = json;
            }

            for (JsonNode as : arr) {
                // The "t" field is read as an int, and the other two fields as strings.
                items.add(new SectionItem(url,
                        as.get("d").asString(),
                        as.get("t").asInt(),
                        as.get("c").asString()));
            }
        }
    }
}
