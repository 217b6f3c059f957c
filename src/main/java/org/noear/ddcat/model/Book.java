package org.noear.ddcat.model;

/**
 * A plain book entry as a feed or a profile page shows it.
 */
public class Book extends Book2 {
    /**
     * These fields are added to those of Book2. type here is text.
     */
    public String state;
    public String type;
    public String lastChapter;
}
