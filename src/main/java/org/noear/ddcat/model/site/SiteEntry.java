/*
 * Paged list of Book items carrying descriptive fields for its site, such as name, URL, logo and
 * version.
 */
package org.noear.ddcat.model.site;

import org.noear.ddcat.model.Book;
import org.noear.ddcat.collection.PagedList;

public final class SiteEntry extends PagedList<Book> {
    public String name;
    public String url;
    public int type;
    public int flags;
    public int order;
    public String logo;
    public int version;
    public String remark;
}
