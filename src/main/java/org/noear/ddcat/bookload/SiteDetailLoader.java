/*
 * An item list parser for a book's detail page. After the base parse it copies a found logo and
 * name into the database record, and falls back to the record's logo when the page gave none.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import org.noear.sited.Node;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.parse.ItemListParser;

public final class SiteDetailLoader extends ItemListParser {
    public final Book navigator;
    public final org.noear.ddcat.dao.database.Book dataSource;
    
    public SiteDetailLoader(Book navigator, org.noear.ddcat.dao.database.Book dataSource) {
        super(dataSource.url);
        this.navigator = navigator;
        this.dataSource = dataSource;
    }
    
    @Override
    public final void loadByJson(Node state, String... jsons) {
        super.loadByJson(state, jsons);
        
        if (TextUtils.isEmpty(logo) == false) {
            dataSource.logo = logo;
        } else {
            logo = dataSource.logo;
        }
        
        if (TextUtils.isEmpty(name) == false) {
            dataSource.name = name;
        }
    }
}
