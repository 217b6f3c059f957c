/*
 * Collects a gallery's picture urls, along with its header info, from JSON responses. Each
 * response's "pictures" array is appended to pictures, with every entry paired with the gallery
 * url given to the constructor. The header fields (logo, name, shop, intro, buyUrl) are read only
 * for a book-info node, and only while shop is still empty.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.ListItem;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public class GalleryParser extends BaseListPage implements NodeDataHandler {
    public String name;
    public String logo;
    public String url;

    public String shop;
    public String intro;
    public String buyUrl;

    public final List<ListItem> pictures = new ArrayList<>();


    public GalleryParser(String url) {
        this.url = url;
    }

    @Override
    public final void loadByConfig(Node node) {

    }

    public final void parsePictures(Node node, String res) {
        JsonNode json = JsonNode.parse(res);

        if (Book.isBookInfo(node)) {
            // The guard tests shop, not name, so a response with an empty shop lets the next
            // response overwrite all five header fields.
            if (TextUtils.isEmpty(shop)) {
                logo = json.get("logo").asString();
                name = json.get("name").asString();
                shop = json.get("shop").asString();
                intro = json.get("intro").asString();
                buyUrl = json.get("buyUrl").asString();
            }
        }

        // A response without a "pictures" array still updates the header first.
        JsonNode arr = json.get("pictures").asArray();
        ListItem tItem = null;
        for (JsonNode as : arr) {
            // Each picture is read as a plain string and paired with the gallery url.
            tItem = new ListItem(url, as.asString());
            pictures.add(tItem);
        }
    }


    @Override
    public void loadByJson(Node node, String... strings) {
        if (strings == null || strings.length == 0) {
            return;
        }

        for (String res : strings) {
            parsePictures(node, res);
        }
    }
}
