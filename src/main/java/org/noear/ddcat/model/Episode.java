package org.noear.ddcat.model;

/**
 * One episode of a play list: its address and logo.
 */
public class Episode extends ListItem {
    public String logo;
}
