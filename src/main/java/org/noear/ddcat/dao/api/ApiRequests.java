/*
 * Builds JSON request bodies and posts each one through ApiClient with a handler from this
 * package, which parses the reply and reports to the caller's Callback. The handlers write into
 * the passed SiteEntry or TabList, or into the static UserSession. checkLogin and fetchMessages
 * take the user id from UserSession, so they send nothing until that id is nonzero.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import org.noear.ddcat.collection.model.TabList;
import org.noear.ddcat.dao.UserSession;
import org.noear.ddcat.model.site.SiteEntry;

public final class ApiRequests {
    public static void saveUserInfo(long userId, int days, String m, String p, String n,  Callback<Integer> callback)
    {
        JsonNode data = new JsonNode();
        data.put("userID", userId);
        data.put("days", days);
        data.put("m", m);
        data.put("p", p);
        data.put("n", n);
        data.put("icon", (String)null);

        ApiClient.post("U.0.1", data, new LoginCallback(callback));
    }

    public static void addFavorite(long userId,long guestId,final SiteEntry page ,Callback<Boolean> callback){
        JsonNode data = new JsonNode();
        data.put("userID", userId);
        data.put("guestID",guestId);
        data.put("t", StatsApi.currentTime());
        // "min" sends page.lastUpdate, which FeedPageCallback replaces with the reply's "min"
        // after each success, so each call sends the value returned by the previous successful
        // one.
        data.put("min", page.lastUpdate);
        data.put("fav", 1);

        // Ask for the profile info only if it has not been loaded yet
        if(page.logo == null){
            data.put("i", 1);
        }

        ApiClient.post("L.U.1",
                data,
                new FeedPageCallback(page, callback));
    }

    public static void checkLogin(Callback<Boolean> callback) {
        // Only for a logged-in user, and only once per session
        if (UserSession.userId == 0 || UserSession.checkCount > 0) {
            callback.onResult(false);
            return;
        }

        JsonNode data = new JsonNode();
        data.put("userID", UserSession.userId);

        ApiClient.post("U.0.4",
                data,
                new SessionCheckCallback(callback));
    }

    public static void fetchMessages(TabList list, Callback<Boolean> callback) {
        if (UserSession.userId == 0) {
            return;
        }

        JsonNode data = new JsonNode();
        data.put("userID", UserSession.userId);
        data.put("t", StatsApi.currentTime());

        ApiClient.post("L.U.3",
                data,
                new ItemListCallback(list, callback));
    }
}
