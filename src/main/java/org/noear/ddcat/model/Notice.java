package org.noear.ddcat.model;

/**
 * A notice: its message and the link it opens.
 */
public class Notice {
    public String message;
    public String url;
}
