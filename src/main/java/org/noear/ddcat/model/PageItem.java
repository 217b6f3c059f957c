package org.noear.ddcat.model;

/**
 * One page (picture) of a chapter; the image size is filled in once the bitmap is known.
 */
public class PageItem extends ListItem {
    public Chapter chapter;
    public int time;
    public int count;
    public int width;
    public int height;
    public int imageWidth;
    public int imageHeight;
    public boolean loaded;

    public PageItem(String referer, String url) {
        super(referer, url);
    }

    public PageItem(Chapter chapter, String url, int time, int count) {
        this.chapter = chapter;
        this.url = url;
        this.time = time;
        this.count = count;
    }
}
