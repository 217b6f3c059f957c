/*
 * Handles the reply to ApiRequests.addFavorite. On status 1 it turns every entry of the reply's
 * "list" into a Book appended to the SiteEntry and stores the reply's "min" as the page's
 * lastUpdate. It also copies profile fields from "info" when that object is non-empty. The
 * caller's Callback then receives true; any other status gives false and leaves the page
 * unchanged.
 */
package org.noear.ddcat.dao.api;

import android.text.TextUtils;
import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.Book;
import org.noear.ddcat.model.site.SiteEntry;

final class FeedPageCallback implements OnItemClickListener {
    private final SiteEntry page;
    private final Callback callback;

    FeedPageCallback(SiteEntry page , Callback callback){
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        SiteEntry page = this.page;
        
        // Unboxing in the comparison below throws NullPointerException if status is null, and the
        // body is only read when the status is 1.
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode)body;
        Callback callback = this.callback;

        if (code == 1) {
            JsonNode rst = data;

            for (JsonNode node : rst.get("list")) {
                Book book = new Book();
                book.url = node.get("url").asString();
                book.name = node.get("name").asString();
                
                // TextUtils.isEmpty skips null or empty names before each newline is replaced with
                // a space, e.g. "A\nB" becomes "A B".
                if(!TextUtils.isEmpty(book.name)){
                    book.name = book.name.replace("\n"," ");
                }
                
                book.author = node.get("a").asString();
                book.lastChapter = node.get("l").asString();
                book.state = node.get("s").asString();
                book.type = node.get("t").asString();
                book.updateTime = node.get("dt").asString();

                page.addItem(book);
            }

            page.lastUpdate = rst.get("min").asLong();

            JsonNode info = rst.get("info");
            // An empty "info" leaves the existing profile fields intact; addFavorite requests it
            // via "i" only while logo is null, and logo is filled here from "s".
            if(info.size() > 0){
                page.name = info.get("name").asString();
                page.url = info.get("icon").asString();
                page.type = info.get("sex").asInt();
                page.order = info.get("l").asInt();
                page.flags = info.get("v").asInt();
                page.logo = info.get("s").asString();
                page.version = info.get("isAtt").asInt();
                page.remark = info.get("msgTxt").asString();
            }

            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}
