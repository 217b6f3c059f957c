package org.noear.ddcat.model;

/**
 * A book's stored view settings. A negative orientation means none were saved.
 */
public class ViewConfig {
    public int orientation = -1;
    public int model;
    public int scale;
    public int direction;
}
