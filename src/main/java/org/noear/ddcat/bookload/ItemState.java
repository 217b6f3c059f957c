/*
 * Parsed URL list plus playback fields; size and get delegate to the parser, and items holds the
 * urls reference present at construction.
 */
package org.noear.ddcat.bookload;

import java.util.List;

import org.noear.ddcat.dao.parse.UrlListParser;
import org.noear.ddcat.model.MediaSource;

public final class ItemState extends UrlListParser {
    public int position;
    public int offset = 0;

    /** The episode playing. */
    public int index;
    public final List<MediaSource> items = urls;

    public final int size() {
        return getUrlCount();
    }

    public final MediaSource get(int index) {
        return getUrl(index);
    }
}
