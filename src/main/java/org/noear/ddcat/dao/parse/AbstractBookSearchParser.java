/*
 * Turns book sources into SearchItem results and passes each one to onBook, skipping any name for
 * which containsName returns true. loadByConfig builds a single result from the node's own title,
 * url and logo, taking the source title and url from the Book's mainSource. loadByJson reads every
 * array response and resolves each result's source separately through findSource on its url. Both
 * paths cast the node to BookSource and its source to Book, so any other node type fails with a
 * ClassCastException.
 */
package org.noear.ddcat.dao.parse;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.SearchItem;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public abstract class AbstractBookSearchParser extends BaseListPage implements NodeDataHandler {

    @Override
    public final void loadByConfig(Node node) {

        BookSource sited = (BookSource) node;

        // The name check comes before anything is built, so a title already reported is dropped
        // without calling onBook again.
        if (containsName(node.title) == false) {
            SearchItem item = new SearchItem();
            item.sourceTitle = ((Book) (sited.source)).mainSource.getTitle();
            item.sourceUrl = ((Book) (sited.source)).mainSource.getUrl();

            item.name = node.title;
            item.url = node.url;
            item.logo = node.logo;
            // The config gives no metadata, so these fields are set to empty strings rather than
            // left unset.
            item.updateTime = "";
            item.newSection = "";
            item.author = "";
            item.status = "";
            item.sourceKey = sited.source.key;
            item.category = sited.getType();

            onBook(item);
        }
    }

    public abstract void onBook(SearchItem item);

    public abstract boolean containsName(String name);

    @Override
    public final void loadByJson(Node node, String... strings) {
        if (strings == null || strings.length == 0) {
            return;
        }

        BookSource sited = (BookSource) node;

        for (String res : strings) {
            JsonNode json = JsonNode.parse(res);
            // A response that parses to anything other than an array is skipped silently.
            if (json.isArray()) {
                for (JsonNode item2 : json) {
                    String sitedName = item2.get("name").asString();
                    if (containsName(sitedName) == false) {
                        SearchItem item = new SearchItem();
                        item.name = sitedName;
                        item.url = item2.get("url").asString();
                        item.logo = item2.get("logo").asString();
                        item.updateTime = item2.get("updateTime").asString();
                        item.newSection = item2.get("newSection").asString();
                        item.author = item2.get("author").asString();
                        item.status = item2.get("status").asString();
                        item.sourceKey = sited.source.key;

                        // The "btag" field fills the result's tag, which only this JSON path sets.
                        item.tag = item2.get("btag").asString();

                        // The source is looked up per result url, so results from one response can
                        // carry different source titles, urls and categories.
                        BookSource sited2 = ((Book) sited.source).findSource(item.url);
                        item.sourceTitle = sited2.getTitle();
                        item.sourceUrl = sited2.getUrl();
                        // The result tab follows the kind of the book's node (SortedBookList).
                        item.category = sited2.getType();

                        onBook(item);
                    }
                }
            }
        }
    }
}
