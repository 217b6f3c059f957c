package org.noear.ddcat.model;

/**
 * One search hit: the book, where it was found and how the result list shows it.
 */
public class SearchItem extends BookModel {
    public int category;
    public String status;
    public String newSection;
    public String updateTime;
    public String tag;
    public String label;
    public int target;
    public String source;
    public String sourceKey;
    public String sourceTitle;
    public String sourceUrl;
    public int dtype;
    public int viewType;
    public boolean isLiked;
    public boolean favorite;
}
