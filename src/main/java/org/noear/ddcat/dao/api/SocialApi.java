package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import org.noear.ddcat.collection.PagedList;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.model.ImageItem;

/**
 * Users of the app's server: following, messages between users and the user lists.
 */
public final class SocialApi {
    /**
     * Every request carries the user id (0 when nobody is signed in) and the current time.
     */
    private static JsonNode request() {
        JsonNode data = new JsonNode();
        data.put("userID", UserSession.userId);
        data.put("t", StatsApi.currentTime());
        return data;
    }

    /** Sends a text (plain, or a JSON card) to another user; the callback may be null. */
    public static void sendMessage(long toUserId, String text, Callback<Integer> callback) {
        ApiClient.post("M.0.1", request().put("toUserID", toUserId).put("msgTxt", text), new SafeIntCallback(callback));
    }

    /** Follows the user, or stops following when cancel is set. */
    public static void setFollow(long userId, boolean cancel, Callback<Integer> callback) {
        ApiClient.post("L.U.6", request().put("toUserID", userId).put("cancel", cancel ? 1 : 0), new SafeIntCallback(callback));
    }

    /** Next page of all users, newest first. */
    public static void fetchUserList(PagedList page, Callback<Integer> callback) {
        fetchPage("L.U.5", page, callback);
    }

    /** Next page of the users the signed-in user follows. */
    public static void fetchUserPage(PagedList page, Callback<Integer> callback) {
        fetchPage("L.U.2", page, callback);
    }

    /** Next page of the users who follow the signed-in user. */
    public static void fetchUsers(PagedList page, Callback<Integer> callback) {
        fetchPage("L.U.4", page, callback);
    }

    private static void fetchPage(String code, PagedList page, Callback<Integer> callback) {
        // "min" is the page's cursor, so the server answers with what comes after the items
        // already loaded.
        ApiClient.post(code, request().put("min", page.lastUpdate), new UserListHandler(page, callback));
    }

    /**
     * The oldest item card (a message with t 12: name, url, logo, dtype) another user sent to the
     * signed-in user; the server hands each card out once. Nothing is called back when none waits.
     */
    public static void fetchFirstItem(Callback<ImageItem> callback) {
        // Without a signed-in user no request is made and the callback is never called.
        if (UserSession.userId == 0) {
            return;
        }

        ApiClient.post("M.0.4", request(), (code, answer) -> {
            // The card is parsed before the code is looked at. Only an answer with code 1 and a
            // non-empty card url reaches the callback.
            JsonNode card = JsonNode.parse(answer.get("msgTxt").asString());
            if (code == 1 && card.get("url").asString().length() > 0) {
                ImageItem item = new ImageItem();
                item.url = card.get("url").asString();
                item.name = card.get("name").asString();
                item.logo = card.get("logo").asString();
                item.dtype = card.get("dtype").asInt();
                callback.onResult(item);
            }
        });
    }
}
