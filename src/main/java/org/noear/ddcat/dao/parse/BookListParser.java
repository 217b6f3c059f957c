/*
 * Fills one of three lists, chosen by how Book classifies the node: links (ImageItem) for source
 * nodes, sources (Book2) for book nodes and items (Section) for section nodes. The checks run in
 * that order, and the first match wins. loadByConfig clears the matching list and rebuilds it from
 * the node's children, while loadByJson appends without clearing. Section items form a grid three
 * cells wide: titled entries are type 0, padding cells are type 1, and each group header is a type
 * 10 name cell between two empty type 11 cells.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.sited.BookSource;
import org.noear.ddcat.model.Book2;
import org.noear.ddcat.model.ImageItem;
import org.noear.ddcat.model.Section;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public class BookListParser extends BaseListPage implements NodeDataHandler {
    public final List<Section> items = new ArrayList<>();
    public final List<ImageItem> links = new ArrayList<>();
    public final List<Book2> sources = new ArrayList<>();

    /**
     * A node with a group starts a new header block. A node with a title adds an entry. A node
     * with both gets the header first and then the entry.
     */
    private void addNameItems(Node sited) {
        if (TextUtils.isEmpty(sited.group) == false) {

            // pad the current row of three cells before starting a new group
            int count = items.size() % 3;
            // Worked example: with 7 items, 7 % 3 = 1, so 2 padding cells are added; with 6 items,
            // the remainder is 0 and none are added.
            if (count > 0) {
                count = 3 - count;
            }
            while (count > 0) {
                items.add(new Section("", null, 1));
                count--;
            }

            // Padding leaves the count a multiple of three, and the header adds exactly three
            // cells, so it fills one whole row.
            items.add(new Section("", null, 11));
            items.add(new Section(sited.group, null, 10));
            items.add(new Section("", null, 11));
        }

        if (TextUtils.isEmpty(sited.title) == false) {
            items.add(new Section(sited.title, sited.url, 0));
        }
    }

    @Override
    public final void loadByConfig(Node sited) {
        if (Book.isSources(sited)) {
            links.clear();

            for (Node child : sited.children) {
                ImageItem link = new ImageItem();
                link.name = child.title;
                link.url = child.url;
                link.logo = child.logo;

                links.add(link);
            }
        } else if (Book.isBooks(sited)) {
            sources.clear();

            for (Node child : sited.children) {
                Book2 item = new Book2();
                item.name = child.title;
                item.url = child.url;
                item.logo = child.logo;

                sources.add(item);
            }
        } else if (Book.isSections(sited)) {
            // Only the section list is cleared here. Links and sources from earlier loads stay in
            // place.
            items.clear();

            for (Node child : sited.children) {
                addNameItems(child);
            }
        }
    }

    @Override
    public final void loadByJson(Node sited, String... res) {
        if (res == null || res.length == 0) {
            return;
        }

        for (String str : res) {
            // Each response is read as an array whatever its top-level shape.
            JsonNode json = JsonNode.parse(str).asArray();

            if (Book.isSources(sited)) {
                for (JsonNode json3 : json) {
                    ImageItem link = new ImageItem();
                    link.name = json3.get("name").asString();
                    link.url = json3.get("url").asString();
                    link.logo = json3.get("logo").asString();

                    links.add(link);
                }

                // Returning here ends the whole call, so for a source node only the first response
                // string is read.
                return;
            }

            if (Book.isBooks(sited)) {
                for (JsonNode json3 : json) {
                    Book2 item = new Book2();
                    item.name = json3.get("name").asString();
                    item.url = json3.get("url").asString();
                    item.logo = json3.get("logo").asString();
                    item.newSection = json3.get("newSection").asString();
                    item.updateTime = json3.get("updateTime").asString();

                    sources.add(item);
                }

                // As with sources, a book node reads only the first response string.
                return;
            }

            if (Book.isSections(sited)) {
                for (JsonNode json3 : json) {
                    // This throwaway BookSource with a null source only carries the title, url,
                    // group and logo that addNameItems reads.
                    BookSource sited2 = new BookSource(null);
                    sited2.title = json3.get("title").asString();
                    sited2.url = json3.get("url").asString();
                    sited2.group = json3.get("group").asString();
                    sited2.logo = json3.get("logo").asString();

                    addNameItems(sited2);

                }
            }
        }
    }
}
