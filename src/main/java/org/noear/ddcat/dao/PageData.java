/*
 * Mutable holder for a page's title and URL with its BookSource.
 */
package org.noear.ddcat.dao;

import org.noear.ddcat.dao.sited.BookSource;

public final class PageData {
    public String title;
    public String url;
    public BookSource data;
}
