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

    public boolean installed;
    public String installedPath;
    public long installedTime;
    public String localPath;
    public boolean downloaded;
    public boolean updatable;
    public boolean hasUpdate;
    public boolean listed;

    public Addin() {
    }

    public Addin(String id, String url, String logo, String title, String author) {
        this.id = id;
        this.url = url;
        this.logo = logo;
        this.title = title;
        this.author = author;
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
        kind = n.get("kind").asInt();
        category = n.get("category").asInt();
        sourceType = n.get("sourceType").asInt();
        version = n.get("version").asInt();
        vip = n.get("vip").asInt();
        level = n.get("level").asInt();
        permission = n.get("permission").asInt();
        removed = n.get("removed").asInt();
    }

    /**
     * True when the given source key is this addin's key.
     */
    public boolean matches(String sourceKey) {
        return sourceKey != null && sourceKey.equals(key);
    }

    /**
     * Source type 99 marks a local addin, one that is not downloaded from the server.
     */
    public boolean isLocal() {
        return sourceType == 99;
    }
}
