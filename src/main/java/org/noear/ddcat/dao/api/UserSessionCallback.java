/*
 * On status 1 it overwrites the user id and profile fields of the static UserSession from the
 * reply and persists them with UserSession.save(). The raw status code is then forwarded whatever
 * its value. It sets the same fields as LoginCallback and SessionCheckCallback but is public, so
 * code outside this package can use it.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.dao.UserSession;

public final class UserSessionCallback implements OnItemClickListener {
    private final Callback callback;

    public UserSessionCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        if (code == 1) {
            JsonNode map = data;

            // A reply with any other status skips this block, leaving the previous session values
            // and their saved copy unchanged.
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

            UserSession.save();
        }

        callback.onResult(code);
    }
}
