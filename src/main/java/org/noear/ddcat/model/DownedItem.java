package org.noear.ddcat.model;

/**
 * A downloaded chapter record (one row of the downed table).
 */
public class DownedItem {
    public int id;
    public int bid;
    public int bookId;
    public String url;
    public String hash;
    public int isDowned;
}
