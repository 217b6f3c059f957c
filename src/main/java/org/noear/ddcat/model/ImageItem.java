package org.noear.ddcat.model;

/**
 * A picture link: its name, target url, image url and display type.
 */
public class ImageItem {
    public String name;
    public String url;
    public String logo;
    public int dtype;
}
