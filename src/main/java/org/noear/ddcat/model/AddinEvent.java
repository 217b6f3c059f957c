package org.noear.ddcat.model;

import org.noear.ddcat.dao.sited.Book;

/**
 * An addin entry of the home menu, also posted on the event bus when an addin is added or removed.
 * Kind 0 is a normal addin opened by its url; any other kind is a built-in entry with that id.
 */
public class AddinEvent {
    /**
     * Opacity of the home background behind the entries; below 1 the entries are drawn translucent.
     */
    public static double opacity = 1d;

    public String id;
    public String key;
    public String name;
    public String author;
    public String logo;
    public String url;
    public int type;
    public int kind;
    public int priority;

    public AddinEvent(Addin addin) {
        this.id = addin.id;
        this.key = addin.key;
        this.name = addin.title;
        this.author = addin.author;
        this.logo = addin.logo;
        this.url = addin.url;
        this.type = addin.type;
        this.kind = kindOf(addin.url);
    }

    /**
     * A site entry leaves kind at 0 and has no logo.
     */
    public AddinEvent(Book source) {
        this.id = source.key;
        this.key = source.key;
        this.name = source.title;
        this.author = source.author;
        this.url = source.url;
    }

    public AddinEvent(String name, String url) {
        this.name = name;
        this.url = url;
        this.kind = kindOf(url);
    }

    /**
     * The built-in id of an entry: N for "cmd://N", 999 (the plugin store, as AddinCardHolder's
     * type 999 card and the update notice's "show" button) for the "+" entry, which has no url; 0
     * for a site.
     */
    static int kindOf(String url) {
        if (url == null) {
            return 0;
        }
        return url.isEmpty() ? 999 : url.startsWith("cmd://") ? Integer.parseInt(url.substring(6)) : 0;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String title() {
        return name;
    }

    /**
     * The line under the title: the author, framed as "[by author]" in the full form.
     */
    public String detail(boolean full) {
        // With no author, both forms are empty.
        if (author == null) {
            return "";
        }
        return full ? "[by " + author + "]" : author;
    }
}
