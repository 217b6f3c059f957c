package org.noear.ddcat.model;

/**
 * One playable page of a section.
 */
public class PlayItem extends ListItem {
    public Chapter section;
    public boolean isLoaded;
}
