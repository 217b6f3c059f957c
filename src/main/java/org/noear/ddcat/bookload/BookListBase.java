/*
 * Sends each search result the parser finds to one of two hooks. It goes to onMatch when a keyword
 * is set and the lowercased name contains it, otherwise to onOther. insertCount is left for
 * subclasses to use as their front-of-list cursor.
 */
package org.noear.ddcat.bookload;

import android.text.TextUtils;

import org.noear.ddcat.dao.SourceManager;
import org.noear.ddcat.dao.parse.AbstractBookSearchParser;
import org.noear.ddcat.model.SearchItem;

public abstract class BookListBase extends AbstractBookSearchParser {
    public String keyword;
    public Boolean favoritesEnabled = false;
    public Boolean searchEnabled = false;
    public int insertCount = 0;

    @Override
    public final void onBook(SearchItem info) {
        // The length check limits matches to names at most three times the keyword's length; for
        // example, keyword "abc" allows names of up to 9 characters.
        if (!TextUtils.isEmpty(keyword) && info.name.length() <= keyword.length() * 3 && info.name.toLowerCase().indexOf(keyword) >= 0) {
            onMatch(info);
        } else {
            onOther(info);
        }
    }

    public abstract void onMatch(SearchItem searchItem);

    public abstract void onOther(SearchItem searchItem);

    @Override
    public final boolean containsName(String name) {
        // While searchEnabled is false this returns false for every name, whatever the filter
        // says.
        return searchEnabled && SourceManager.matchesFilter(name);
    }
}
