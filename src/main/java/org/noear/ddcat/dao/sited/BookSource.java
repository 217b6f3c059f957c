package org.noear.ddcat.dao.sited;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.noear.sited.Node;
import org.noear.sited.Source;

/**
 * The app's node of a site: a named node of the definition (home, cate, book, section, ...) or an
 * item inside one. Its settings come from the node's attributes when the site is built (readAttrs);
 * a node the definition leaves out is an empty placeholder (isEmpty).
 */
public class BookSource extends Node {
    /**
     * isEmpty must be set before readAttrs, because available is computed from it there.
     */
    public boolean isEmpty;
    public int type;
    public String style;
    public String orientation;
    public String email;
    public String buyText;
    public float coverRatio;
    public boolean enabled = true;
    public boolean shareable = true;
    public boolean hidden;
    public boolean isPrivate;
    public boolean canDownload = true;
    public boolean canSwitch = true;
    public boolean hasSections = true;
    public boolean hasPrevNext = true;
    public boolean hasPlaylist;
    public boolean hasWebUrl = true;
    public boolean available = true;
    public boolean webEnabled = true;
    public boolean hasNavigation = true;
    /** Screen orientation of the node's pages ("v" for portrait); screen is the same value. */
    public String screen;
    /** Set when the node's image urls are already encoded. */
    public String encoding;
    /** The node's items (its children). */
    public final List<Node> items = children;

    public BookSource(Source source) {
        super(source);
    }

    private boolean flag(String key, boolean def) {
        String value = attrs.get(key);
        // A missing or empty attribute gives def. Only "0" gives false, so "false" or "no" read as
        // true.
        return TextUtils.isEmpty(value) ? def : !"0".equals(value);
    }

    /** Reads the node's settings from its attributes; a missing type takes the site's dtype. */
    final void readAttrs(int siteType) {
        try {
            type = Integer.parseInt(attrs.get("dtype"));
        } catch (Exception e) {
            // A missing or non-numeric dtype takes the site's dtype.
            type = siteType;
        }
        try {
            coverRatio = Float.parseFloat(attrs.get("ratio"));
        } catch (Exception e) {
            coverRatio = 0;
        }
        style = attrs.get("style");
        orientation = screen = attrs.get("orientation");
        encoding = attrs.get("encoding");
        email = attrs.get("email");
        buyText = attrs.get("buyText");
        enabled = flag("enabled", true);
        shareable = flag("shareable", true);
        hidden = flag("hidden", false);
        isPrivate = flag("private", false);
        canDownload = flag("download", true);
        canSwitch = flag("switch", true);
        hasSections = flag("sections", true);
        hasPrevNext = flag("prevNext", true);
        hasPlaylist = flag("playlist", false);
        hasWebUrl = webEnabled = flag("web", true);
        hasNavigation = flag("navigation", true);
        // available is computed only here. Later changes to enabled or isEmpty do not update it.
        available = enabled && !isEmpty;
    }

    public int getType() {
        return type;
    }

    /** The node's title, else its site's (a result found by the node shows where it comes from). */
    public String getTitle() {
        return TextUtils.isEmpty(title) && source instanceof Book ? ((Book) source).title : title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl(String pageUrl) {
        return buildUrl(pageUrl);
    }

    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    /** Whether the page url is one this node parses. */
    public boolean matches(String pageUrl) {
        return isMatch(pageUrl);
    }

    public boolean supports(String pageUrl) {
        return isMatch(pageUrl);
    }

    /** Whether the node's lists come in pages: its url holds @page, or it says paging="1". */
    public boolean hasNextPage() {
        // The paging attribute overrides the url: paging="0" turns paging off even when the url
        // holds @page.
        return flag("paging", url != null && url.contains("@page"));
    }

    public boolean isDisabled() {
        return isEmpty || !enabled;
    }

    /** A node with a url and no items: opening it opens the url. */
    public boolean isLinkOnly() {
        return children.isEmpty() && !TextUtils.isEmpty(url);
    }

    public boolean hasSourceLink() {
        return flag("link", true);
    }

    /** The page url made absolute against the site's url. */
    public String buildUrl(String pageUrl) {
        // The url comes back as given when there is no site url, no page url, or the two do not
        // form a valid URL.
        if (source == null || TextUtils.isEmpty(source.url) || pageUrl == null) {
            return pageUrl;
        }
        try {
            return new URL(new URL(source.url), pageUrl).toString();
        } catch (Exception e) {
            return pageUrl;
        }
    }

    public String getWebUrl(String pageUrl) {
        return buildUrl(pageUrl);
    }

    public boolean hasCookie() {
        return source != null && !TextUtils.isEmpty(source.cookie);
    }

    public String getCookie(String pageUrl) {
        return source == null ? null : source.cookie;
    }

    public boolean hasReferer() {
        return flag("sendReferer", true);
    }

    public boolean isHeaderless() {
        return TextUtils.isEmpty(attrs.get("header"));
    }

    /** Extra request headers of the node's pages, as "name=value;name=value". */
    public String getHeaders(String pageUrl) {
        // The header text is passed as written, not split.
        return isHeaderless() ? "" : attrs.get("header");
    }

    /** The node's "extras" attribute ("name=value;name=value"), handed to the player with the page url. */
    public Map<String, String> getPlayExtras(String pageUrl) {
        Map<String, String> extras = new HashMap<>();
        String value = attrs.get("extras");
        if (!TextUtils.isEmpty(value)) {
            for (String pair : value.split(";")) {
                // A pair with no "=" or with an empty name is dropped. A value may hold "=", and a
                // repeated name keeps its last value. For example, "a=1;b=x=y;c" gives a=1 and
                // b=x=y.
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    extras.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return extras;
    }
}
