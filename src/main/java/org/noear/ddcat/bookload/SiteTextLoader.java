/*
 * A url list parser for a book's text source. After the base parse it syncs logo and name with the
 * database record, and getCount and getSource give the url count and the entry at an index.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import org.noear.sited.Node;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.dao.parse.UrlListParser;
import org.noear.ddcat.model.MediaSource;

public final class SiteTextLoader extends UrlListParser {
    public final Book navigator;
    public final org.noear.ddcat.dao.database.Book dataSource;

    /**
     * Both start as set here; nothing in this class changes pageIndex or pageSize.
     */
    public int pageIndex = 0;
    public int pageSize;

    public SiteTextLoader(Book navigator, org.noear.ddcat.dao.database.Book dataSource) {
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

    public final int getCount() {
        return getUrlCount();
    }

    public final MediaSource getSource(int index) {
        return getUrl(index);
    }
}
