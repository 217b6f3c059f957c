/*
 * Collects media urls from responses in one of two forms. A string that starts with neither "{"
 * nor "[" is split on ';'. Otherwise it is parsed as JSON, either an object holding "list" with
 * optional name and logo, or a bare array. Entries are appended across responses, and getType
 * reports the running url count.
 */
package org.noear.ddcat.dao.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonNode;
import org.noear.ddcat.collection.BaseListPage;
import org.noear.ddcat.model.MediaSource;
import org.noear.sited.Node;
import org.noear.sited.NodeDataHandler;

public class UrlListParser extends BaseListPage implements NodeDataHandler {
    public String name;
    public String logo;

    public final List<MediaSource> urls = new ArrayList<>();
    public final int getUrlCount() {
        return urls.size();
    }
    public final MediaSource getUrl(int index) {
        return urls.get(index);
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
            // plain text: urls separated by ';'
            if (tmp.startsWith("{") == false && tmp.startsWith("[") == false) {
                String[] urlTmps = tmp.split(";");
                for (String urlT : urlTmps) {
                    if (urlT.length() > 6) {
                        urls.add(new MediaSource(urlT));
                    }
                }
                continue;
            }

            JsonNode json = JsonNode.parse(tmp);

            JsonNode arr = null;
            if (json.isObject()) {
                //带name
                arr = json.get("list").asArray();

                // As in ItemListParser, name and logo come from the first object response with a
                // non-empty name.
                if (TextUtils.isEmpty(name)) {
                    name = json.get("name").asString();
                    logo = json.get("logo").asString();
                }
            } else {
                arr = json;
            }

            for (JsonNode as : arr) {
                // Each JSON element supplies url, type, mime and logo, whereas a plain-text url
                // carries only the url.
                urls.add(new MediaSource(as.get("url").asString(),
                        as.get("type").asString(),
                        as.get("mime").asString(),
                        as.get("logo").asString()));
            }
        }
    }

    /** The list's kind as the players test it: its url count (1 = one whole video, which resumes). */
    public final int getType() {
        // The count grows with each load, so the result can change between calls.
        return getUrlCount();
    }
}
