package org.noear.ddcat.model;

/**
 * One list row: a content row (url, type, the page it came from) or a user row of a user list.
 */
public class ListItem {
    public String referer;
    public String url;
    public int type;
    public boolean selected;
    public int index;

    public long userId;
    public String userName;
    public String userIcon;
    public String userState;
    public int sex;
    public int vip;
    public int level;
    public String lastTime;
    public String createTime;
    public String extra;
    public int badge;

    public ListItem() {
    }

    public ListItem(String referer, String url) {
        this.referer = referer;
        this.url = url;
    }

    public ListItem(String referer, String url, int type, boolean selected) {
        this.referer = referer;
        this.url = url;
        this.type = type;
        this.selected = selected;
    }

    /**
     * How long the user has been registered, as the server gives it.
     */
    public String ageText() {
        return createTime == null ? "" : createTime;
    }
}
