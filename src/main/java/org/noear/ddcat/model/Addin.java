package org.noear.ddcat.model;

import app.json.JsonNode;

/**
 * An addin (a site source): its identity, where it comes from, and its install state.
 */
public class Addin {
    public String id;
    public String key;
    public String name;
    public String title;
    public String author;
    public String url;
    public String homeUrl;
    public String sourceUrl;
    public String logo;
    public String source;
    public String origin;
    public String content;
    public String state;

    public int type;
    public int kind;
    public int category;
    public int sourceType;
    public int version;
    public int vip;
    public int level;
    public int permission;
    public int bookId;
    public int removed;

    public long installedTime;
    public String localPath;
    public boolean downloaded;
    public boolean hasUpdate;
    public boolean listed;

    public Addin() {
    }

    /**
     * A built-in entry ("cmd://id", e.g. favorites or the plugin store): a local addin (source type
     * and category 99) that is stored as it is, with no download.
     */
    public Addin(String id, String url, String title, String name, String author) {
        this.id = id;
        // A built-in entry's key is its id, so matches() finds it by that id.
        this.key = id;
        this.url = url;
        this.title = title;
        this.name = name;
        this.author = author;
        this.sourceType = 99;
        this.category = 99;
        this.kind = 99;
    }

    /**
     * Fills the addin from one entry of the server's addin list (keys named as the fields).
     */
    public void fromJson(JsonNode n) {
        id = n.get("id").asString();
        name = n.get("name").asString();
        title = n.get("title").asString();
        author = n.get("author").asString();
        url = n.get("url").asString();
        homeUrl = n.get("homeUrl").asString();
        sourceUrl = n.get("sourceUrl").asString();
        logo = n.get("logo").asString();
        type = n.get("type").asInt();
        category = n.get("category").asInt();
        // SectionBuckets sorts by kind what AddinClientApi sorts by category: one value.
        kind = category;
        sourceType = n.get("sourceType").asInt();
        version = n.get("version").asInt();
        vip = n.get("vip").asInt();
        level = n.get("level").asInt();
        permission = n.get("permission").asInt();
        removed = n.get("removed").asInt();
        // The server's id is the site's key (AddinStore's rows are keyed by it); listed by the server.
        if (key == null) {
            key = id;
        }
        listed = true;
    }

    /**
     * True when the given source key is this addin's key.
     */
    public boolean matches(String sourceKey) {
        // A null source key never matches, and neither does any key while this addin's key is
        // null.
        return sourceKey != null && sourceKey.equals(key);
    }
}
