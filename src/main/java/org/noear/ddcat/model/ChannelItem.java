package org.noear.ddcat.model;

/**
 * A book row of a favorites, history or feed list, with what is known of its reading state.
 */
public class ChannelItem extends org.noear.ddcat.dao.database.Book {
    public int id;
    public int dtype;
    public int type;
    public int order;
    public String source;
    public String cover;
    public String url2;
    public String logTime;
    public String lastUrl;
    /**
     * Boxed, so unlike the int fields it can be null.
     */
    public Integer lastPageIndex;
    public String state;

    /**
     * Negative while unknown; then it is read from storage.
     */
    public int sectionCount = -1;

    public boolean isNew;
    public boolean isPrivate;
    public boolean locked;
    public boolean unread;
}
