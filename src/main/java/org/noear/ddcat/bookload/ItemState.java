package org.noear.ddcat.bookload;

import org.noear.ddcat.dao.parse.UrlListParser;

/**
 * Parser state that adds a position and an offset; offset starts at 0.
 */
public final class ItemState extends UrlListParser {
    public int position;
    public int offset = 0;
}
