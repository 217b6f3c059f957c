/*
 * Handles the reply to ApiRequests.saveUserInfo: on status 1 it copies the user id and profile
 * fields from the reply into the static UserSession and persists them. The raw status code, not a
 * boolean, is passed on to the callback in every case, so callers can tell failure codes apart.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.dao.UserSession;

final class LoginCallback implements OnItemClickListener {
    private final Callback callback;

    LoginCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        if (code == 1) {
            JsonNode map = data;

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

            // save() runs only after every field is assigned, so the stored session reflects this
            // whole reply.
            UserSession.save();
        }

        callback.onResult(code);
    }
}
