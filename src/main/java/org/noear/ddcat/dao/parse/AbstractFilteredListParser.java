/*
 * Collects Book2 entries from JSON array responses into books. Each entry's list fields (name,
 * url, logo, author and so on) are filled, and then the grid fields are copied from them.
 * loadByConfig does nothing, so only JSON responses fill the list.
 */
package org.noear.ddcat.dao.parse;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.model.Book2;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public abstract class AbstractFilteredListParser extends BaseListPage implements NodeDataHandler {
    /**
     * Each load appends to this list and nothing here clears it, so repeated loads accumulate
     * entries.
     */
    public List<Book2> books = new ArrayList<>();
    @Override
    public final void loadByConfig(Node sited) {
    }

    @Override
    public final void loadByJson(Node sited, String... list) {
        if (list == null || list.length == 0) {
            return;
        }

        for (String res : list) {
            JsonNode json = JsonNode.parse(res);
            // A response that is not an array is skipped.
            if (json.isArray()) {
                for (JsonNode item2 : json) {
                    String sitedName = item2.get("name").asString();

                    // Names matching the source filter are dropped only when filterMode is 0. In
                    // any other mode every entry is kept.
                    if (UserSession.filterMode == 0) {
                        if (SourceManager.matchesFilter(sitedName)) {
                            continue;
                        }
                    }

                        Book2 item = new Book2();
                        item.name = sitedName;
                        item.url = item2.get("url").asString();
                        item.logo = item2.get("logo").asString();
                        item.author = item2.get("author").asString();
                        item.newSection = item2.get("newSection").asString();
                        item.updateTime = item2.get("updateTime").asString();
                        item.status = item2.get("status").asString();
                        // The grid's cells read the title, the cover with its referer (the
                        // book's page) and the description (the newest chapter).
                        item.title = item.name;
                        // The cover key is the book's url, the same page the grid uses as referer.
                        item.coverUrl = item.logo;
                        item.coverKey = item.url;
                        item.description = item.newSection;

                        books.add(item);

                }
            }
        }
    }
}
