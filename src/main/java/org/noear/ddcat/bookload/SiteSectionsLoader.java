/*
 * Parses a book's section list into page items that all belong to one Chapter built from the
 * book's url. Pages containing sections or intro supply the name, logo and section urls directly,
 * and any other page goes to the base book parser. Afterwards logo and name are synced with the
 * database record and the background link is copied to errorMessage. reset clears the items and
 * both links.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import org.noear.sited.Node;
import org.noear.ddcat.dao.database.Book;
import org.noear.ddcat.dao.parse.AbstractBookListParser;
import org.noear.ddcat.model.Chapter;
import org.noear.ddcat.model.PageItem;
import org.noear.ddcat.utils.ParseState;

import app.json.JsonNode;

public final class SiteSectionsLoader extends AbstractBookListParser {
    public final Book dataSource;
    public final String bookKey;
    public final Chapter chapters;
    public int position;
    
    public SiteSectionsLoader(Book dataSource) {
        this.chapters = new Chapter();
        this.chapters.url = bookKey = dataSource.url;
        this.chapters.name = "全部";
        this.chapters.bookName = "全部";
        this.chapters.bookUrl = dataSource.url;
        
        this.dataSource = dataSource;
    }
    
    @Override
    public final void addParsedItem(PageItem item, ParseState state) {
        items.add(item);
    }
    
    @Override
    public final Chapter createItem() {
        // Every parsed item gets this same Chapter, so items from all pages share it.
        return chapters;
    }
    
    @Override
    public final void loadByJson(Node state, String... jsons) {
        if (jsons == null || jsons.length == 0) {
            return;
        }
        
        for (String json : jsons) {
            if (json.indexOf("sections") > 0 || json.indexOf("intro") > 0) {
                // sections 或 intro
                JsonNode p = JsonNode.parse(json);
                
                if (org.noear.ddcat.dao.sited.Book.isFirstLoad(state)) {
                    if (TextUtils.isEmpty(name)) {
                        name = p.get("name").getString();
                        logo = p.get("logo").getString();
                    }
                }
                
                for (JsonNode p2 : p.get("sections").asArray()) {
                    // items.size() is read before each add, so successive items receive 0, 1, 2
                    // and so on.
                    PageItem pi = new PageItem(chapters, p2.get("url").getString(), 0, items.size());
                    items.add(pi);
                }
            } else {
                // Each of these pages gets a fresh ParseState; addParsedItem here ignores the
                // state and always appends.
                parseBook(json, new ParseState());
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

        // The page's background link (a playable url) is what the book screen shows as the message.
        errorMessage = background;
    }

    /** The page's playable link when it has one (its "bg"), else null. */
    public String errorMessage;

    public final int getCount() {
        return getItemCount();
    }

    /** Forgets the loaded sections and link, so that a reload starts afresh. */
    public final void reset() {
        items.clear();
        background = null;
        errorMessage = null;
    }
}
