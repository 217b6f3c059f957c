package org.noear.ddcat.dao.database;

import android.content.Context;
import android.content.SharedPreferences;

import org.noear.ddcat.App;

/**
 * Per-book cached values, kept by book key: the chapter index and the chapter cache. A null value
 * removes the entry.
 */
public final class BookCacheDao {
    public static void setIndex(String bookKey, String value) {
        // The "index_" and "cache_" prefixes keep both kinds of value apart in the one
        // "book_cache" file.
        put("index_" + bookKey, value);
    }

    public static void setCache(String bookKey, String value) {
        put("cache_" + bookKey, value);
    }

    private static void put(String name, String value) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences("book_cache", Context.MODE_PRIVATE).edit();
        // A null value removes the entry instead of storing null.
        if (value == null) {
            editor.remove(name);
        } else {
            editor.putString(name, value);
        }
        // apply() writes in the background, so a value read right after comes from memory.
        editor.apply();
    }
}
