/*
 * Holds one playable media address with an optional file extension, MIME type and cover; fields no
 * constructor sets stay null.
 */
package org.noear.ddcat.model;

/**
 * A playable media address with its type and cover.
 */
public class MediaSource {
    public String url;
    public String cover;
    public String mimeType;
    public String extension;

    public MediaSource() {
    }

    public MediaSource(String url) {
        this.url = url;
    }

    /**
     * Arguments come as url, extension, MIME type, cover, which is not the field order.
     */
    public MediaSource(String url, String extension, String mimeType, String cover) {
        this.url = url;
        this.extension = extension;
        this.mimeType = mimeType;
        this.cover = cover;
    }
}
