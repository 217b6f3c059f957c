/*
 * Turns a fetched command response into an Addin. On state 1 with a body that parses as valid
 * JSON, the callback gets an Addin keyed by sourceKey and filled from that JSON. On any other
 * state or an invalid body it gets null, so exactly one result is delivered per call.
 */
package org.noear.ddcat.dao;

import app.json.JsonNode;
import me.util.callback.Callback;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.model.Addin;

final class CommandLoadCallback implements OnItemClickListener {
    private final String sourceKey;
    private final Callback callback;

    CommandLoadCallback(String sourceKey, Callback callback) {
        this.sourceKey = sourceKey;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(Object stateObj, Object bodyObj) {
        String sourceKey = this.sourceKey;
        Callback callback = this.callback;
        int state = (((Integer) stateObj).intValue());
        String str = ((String) bodyObj);

        if (state == 1) {
            JsonNode node = JsonNode.parse(str);

            if (node.isValid()) {
                Addin addin = new Addin();
                addin.key = sourceKey;
                addin.fromJson(node);
                callback.onResult(addin);
                return;
            }
        }

        callback.onResult(null);
    }
}
