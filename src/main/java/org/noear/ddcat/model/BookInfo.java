package org.noear.ddcat.model;

/**
 * A book opened through an addin: its url, name and logo.
 */
public class BookInfo {
    /**
     * The fields stay null until the caller sets them.
     */
    public String url;
    public String name;
    public String logo;
}
