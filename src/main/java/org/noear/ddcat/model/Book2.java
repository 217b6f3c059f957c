package org.noear.ddcat.model;

/**
 * A book entry of a site's book list, as the list parsers fill it.
 */
public class Book2 {
    /**
     * Every field is text and stays null until a list parser sets it.
     */
    public String name;
    public String title;
    public String subtitle;
    public String url;
    public String logo;
    public String cover;
    public String coverKey;
    public String coverUrl;
    public String author;
    public String category;
    public String description;
    public String summary;
    public String intro;
    public String extraInfo;
    public String status;
    public String newSection;
    public String updateTime;
}
