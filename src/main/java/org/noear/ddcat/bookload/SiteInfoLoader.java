/*
 * Parses a book's info pages into a gallery. Picture pages go to the base parser, while other
 * pages supply book fields and one picture entry per listed section. Afterwards the logo and name
 * are synced with the database record, and entries exposes the same pictures list.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import java.util.List;

import org.noear.sited.Node;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.parse.GalleryParser;
import org.noear.ddcat.model.ListItem;
import org.noear.ddcat.model.PageItem;

import app.json.JsonNode;

public final class SiteInfoLoader extends GalleryParser {
    public final Book navigator;
    public final org.noear.ddcat.dao.database.Book dataSource;
    
    public SiteInfoLoader(Book navigator, org.noear.ddcat.dao.database.Book dataSource) {
        super(dataSource.url);
        this.navigator = navigator;
        this.dataSource = dataSource;
        
        intro = "";
    }
    
    @Override
    public final void loadByJson(Node state, String... jsons) {
        if (jsons == null || jsons.length == 0) {
            return;
        }
        
        for (String json : jsons) {
            // indexOf > 0 requires the word to appear after the first character; text that starts
            // with either word takes the other branch.
            if (json.indexOf("shop") > 0 || json.indexOf("pictures") > 0) {
                parsePictures(state, json);
            } else {
                JsonNode p = JsonNode.parse(json);
                
                // Book fields are filled only on the first load and only while shop is still
                // empty, so later pages never overwrite them; tags is stored as buyUrl.
                if (Book.isFirstLoad(state)) {
                    if (TextUtils.isEmpty(shop)) {
                        logo = p.get("logo").getString();
                        name = p.get("name").getString();
                        shop = p.get("author").getString();
                        intro = p.get("intro").getString();
                        buyUrl = p.get("tags").getString();
                    }
                }
    
                for (JsonNode p2 : p.get("sections").asArray()) {
                    PageItem pi = new PageItem(url, p2.get("url").getString());
                    pictures.add(pi);
                }
            }
        }
    
        if (TextUtils.isEmpty(logo) == false) {
            dataSource.logo = logo;
        } else {
            logo = dataSource.logo;
        }
        
        if (TextUtils.isEmpty(name) == false) {
            dataSource.name = name;
        }
    }

    /** The pictures under the name the book screen reads. */
    public final List<ListItem> entries = pictures;
}
