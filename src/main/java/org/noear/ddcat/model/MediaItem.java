package org.noear.ddcat.model;

/**
 * One media entry of a play list: its title and address.
 */
public class MediaItem extends ListItem {
    public String title;
}
