package org.noear.ddcat.controller.site;

/**
 * What Navigator.openBook needs to open a book page from a chapter list: the book's url and the id
 * of the site it belongs to.
 */
public final class VisitArgs {
    public String url;
    /**
     * Plain mutable holder. url is null and siteId is 0 until they are set.
     */
    public int siteId;
}
