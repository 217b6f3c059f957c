/*
 * Handles the reply to ApiRequests.checkLogin. On status 1 it increments UserSession.checkCount,
 * refreshes the user id and profile fields in UserSession from the reply, then reports true; other
 * statuses report false. Unlike LoginCallback, it does not call UserSession.save().
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.dao.UserSession;

final class SessionCheckCallback implements OnItemClickListener {
    private final Callback callback;

    SessionCheckCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        if (code == 1) {
            JsonNode map = data;
            // The count is raised before any field is read, and checkLogin answers false without a
            // request while the count stays above zero.
            UserSession.checkCount++;

            UserSession.userId = map.get("userID").asLong();
            UserSession.name = map.get("n").asString();
            UserSession.icon = map.get("icon").asString();
            UserSession.sex = map.get("sex").asInt();

            UserSession.city = map.get("c").asString();
            UserSession.state = map.get("s").asString();
            UserSession.level = map.get("l").asInt();
            UserSession.vipLevel = map.get("v").asInt();
            UserSession.days = map.get("days").asInt();
            UserSession.vipDate = map.get("vd").asString();

            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }
}
