package org.noear.ddcat.model;

/**
 * A link with the message shown for it.
 */
public class LinkInfo {
    public String url;
    public String message;
}
