/*
 * Parses book-list responses into PageItem entries and hands each one to a subclass. loadByJson
 * parses each response with its own ParseState. parseBook accepts two shapes: an object that wraps
 * a "list" array and may carry "bg", "name" and "logo", or a bare array. Each element becomes a
 * PageItem wrapping a fresh createItem() result, and addParsedItem decides what to do with it. The
 * header fields and items persist across calls, so successive loads build on earlier ones.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.utils.ParseState;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.PageItem;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public abstract class AbstractBookListParser extends BaseListPage implements NodeDataHandler {
    public String name;
    public String logo;
    public String background;

    public final List<PageItem> items = new ArrayList<>();


    public final int getItemCount() {
        return items.size();
    }

    public final PageItem getItem(int index) {
        return items.get(index);
    }

    public void clearItems() {
        items.clear();
    }

    public abstract Chapter createItem();

    public abstract void addParsedItem(PageItem tItem, ParseState state);

    public final void parseBook(String res, ParseState state) {
        JsonNode json = JsonNode.parse(res);
        JsonNode arr = null;
        if (json.isObject()) {
            arr = json.get("list").asArray();

            String tmp = json.get("bg").asString();
            // An empty "bg" leaves the background from an earlier response in place.
            if (TextUtils.isEmpty(tmp) == false) {
                //背景
                background = tmp;
            }

            // Name and logo are read together, and only while name is still empty, so the first
            // response with a non-empty name fixes both.
            if (TextUtils.isEmpty(name)) {
                name = json.get("name").asString();
                logo = json.get("logo").asString();
            }
        } else {
            arr = json;
        }

        PageItem tItem = null;
        // An object element supplies "url" and "time". A plain string element is itself the url
        // and gets time 0.
        for (JsonNode as : arr) {
            if (as.isObject()) {
                tItem = new PageItem(createItem(), as.get("url").asString(),as.get("time").asInt(), state.count);
            } else {
                tItem = new PageItem(createItem(), as.asString(), 0, state.count);
            }

            // The index counts the items already held when this element is parsed, not the
            // element's position in this response.
            tItem.index = items.size();
            this.addParsedItem(tItem, state);
            state.count++;
        }
    }

    @Override
    public void loadByJson(Node node, String... strings) {
        if (strings == null || strings.length == 0) {
            return;
        }

        for (String res : strings) {
            // Each response gets a fresh ParseState, so state.count restarts at 0 for every
            // string: the first element of each response is built with count 0, the next with 1,
            // and so on.
            parseBook(res, new ParseState());
        }
    }

    @Override
    public final void loadByConfig(Node node) {

    }
}
