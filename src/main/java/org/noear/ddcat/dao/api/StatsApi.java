package org.noear.ddcat.dao.api;

import android.text.TextUtils;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.dao.sited.Book;
import org.noear.ddcat.model.LinkInfo;

/**
 * Reports to the app's server (likes, opened books) and reads what it gathers from them: the book
 * feeds and the server's notice.
 */
public final class StatsApi {
    /** Time stamp sent with each request. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Same base fields as the social requests: user id (0 when signed out) and time stamp.
     */
    private static JsonNode request() {
        JsonNode data = new JsonNode();
        data.put("userID", UserSession.userId);
        data.put("t", currentTime());
        return data;
    }

    /** A book as the server stores it (also the record BookDetailFragment2 posts on opening its source). */
    public static JsonNode bookData(org.noear.ddcat.dao.database.Book book, Book site) {
        JsonNode data = new JsonNode();
        data.put("url", book.url);
        data.put("name", book.name);
        data.put("a", book.author);
        data.put("l", book.logo);
        data.put("s", site.title);
        // "dt" carries the chapter count that the site gives for the book.
        data.put("dt", book.getChapterCount(site));
        return data;
    }

    /**
     * The server's notice (message and link). With auto set (on start) an answer with neither is
     * not passed on; otherwise every answer is, so a caller can tell that there is none.
     */
    public static void fetchAlert(boolean auto, OnItemClickListener<Integer, LinkInfo> callback) {
        ApiClient.post("M.0.5", request(), (code, answer) -> {
            LinkInfo info = new LinkInfo();
            info.message = answer.get("message").asString();
            info.url = answer.get("url").asString();

            // Without auto, every answer is passed on, failures (-1) included. With auto, only
            // code 1 with a message or a url gets through. For example, code 1 with an empty
            // message and an empty url is dropped.
            if (!auto || (code == 1 && !(TextUtils.isEmpty(info.url) && TextUtils.isEmpty(info.message)))) {
                callback.onItemClick(code, info);
            }
        });
    }

    /** Adds the book to the user's likes on the server (and to its feed of liked books). */
    public static void reportLike(org.noear.ddcat.dao.database.Book book, Book site, boolean isPrivate) {
        // The book record is nested under "data", with "isp" 1 for a private like and 0 otherwise.
        ApiClient.post("L.3.1", request().put("data", bookData(book, site).put("isp", isPrivate ? 1 : 0)), null);
    }

    public static void reportUnlike(org.noear.ddcat.dao.database.Book book) {
        ApiClient.post("L.3.2", request().put("url", book.url), null);
    }

    /** Reports an opened book; the server lists the opened books in its book feed. */
    public static void reportLinkFile(org.noear.ddcat.dao.database.Book book, Book site) {
        ApiClient.post("L.1.3", request().put("data", bookData(book, site)), null);
    }

    /** Next page of the feed of opened books (as reportLinkFile sent them), after the page's cursor. */
    public static void fetchMinList(PagedList<org.noear.ddcat.model.Book> page, Callback<Integer> callback) {
        fetchBooks("L.1.1", page, callback);
    }

    /** Next page of the feed of liked books, after the page's cursor. */
    public static void fetchMinListAlt(PagedList<org.noear.ddcat.model.Book> page, Callback<Integer> callback) {
        fetchBooks("L.1.2", page, callback);
    }

    private static void fetchBooks(String code, PagedList<org.noear.ddcat.model.Book> page, Callback<Integer> callback) {
        // On any status but 1, the page and its cursor stay as they were.
        ApiClient.post(code, request().put("min", page.lastUpdate), (status, answer) -> {
            if (status == 1) {
                for (JsonNode node : answer.get("list")) {
                    org.noear.ddcat.model.Book book = new org.noear.ddcat.model.Book();
                    book.url = node.get("url").asString();
                    book.name = node.get("name").asString();
                    book.author = node.get("a").asString();
                    book.logo = node.get("l").asString();
                    page.addItem(book);
                }
                // Moving the cursor to the server's "min" makes the next call continue after this
                // page.
                page.lastUpdate = answer.get("min").asLong();
            }

            // Called for every outcome, so a caller can end its loading state on failure too.
            callback.onResult(status);
        });
    }
}
