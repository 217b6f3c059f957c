/*
 * Extracts the "msgTxt" string from a reply with status 1 and hands it to the callback; any other
 * status yields null, so null signals failure to the callback.
 */
package org.noear.ddcat.dao.api;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;

public final class MessageTextCallback implements OnItemClickListener {
    private final Callback callback;

    public MessageTextCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object status, Object body) {
        Callback callback = this.callback;
        
        final Integer code = (Integer) status;
        final JsonNode data = (JsonNode) body;

        if (code == 1) {
            callback.onResult(data
                    .get("msgTxt")
                    .asString());
        } else {
            callback.onResult(null);
        }
    }
}
