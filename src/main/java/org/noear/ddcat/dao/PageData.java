package org.noear.ddcat.dao;

import org.noear.core.DataNode;

/**
 * Holder for a page's title, url and parsed data; all fields are public and may be null.
 */
public final class PageData {
    public String title;
    public String url;
    public DataNode data;
}
