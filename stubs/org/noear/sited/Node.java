package org.noear.sited;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the site engine's node, written from its callers in this app: one &lt;node&gt; (or
 * one &lt;item&gt; inside it) of a site definition. Its attributes are kept in attrs and the
 * well-known ones in the fields; name is the node's kind (home, cate, book, search, ...).
 */
public class Node {
    public final Source source;
    public final Attrs attrs = new Attrs();
    public final List<Node> children = new ArrayList<>();

    public String name;
    public String title;
    public String url;
    public String logo;
    public String group;
    public String text;
    public String note;
    public String image;
    /** Regular expression for the page urls this node parses. */
    public String expr;
    /** Name of the script function that turns a fetched page into JSON. */
    public String parse;
    public String referer;

    public Node(Source source) {
        this.source = source;
    }

    /** Whether the url is one of this node's pages (its expr is found in it). */
    public boolean isMatch(String url) {
        return expr != null && expr.length() > 0 && url != null && Pattern.compile(expr).matcher(url).find();
    }

    /** The Referer sent with this node's pages: its referer attribute, else the site's url. */
    public String getReferer(String url) {
        if (referer != null && referer.length() > 0) {
            return referer;
        }
        return source == null ? url : source.url;
    }

    /** The User-Agent sent with this node's pages: its ua attribute, else the site's. */
    public String userAgent() {
        String ua = attrs.get("ua");
        if ((ua == null || ua.length() == 0) && source != null) {
            ua = source.attrs.get("ua");
        }
        return ua == null || ua.length() == 0 ? "Mozilla/5.0 (Linux; Android)" : ua;
    }

    public static class Attrs {
        public final Map<String, String> values = new LinkedHashMap<>();

        public String get(String key) {
            return values.get(key);
        }
    }
}
