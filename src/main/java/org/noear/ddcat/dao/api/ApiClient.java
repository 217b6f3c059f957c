package org.noear.ddcat.dao.api;

import java.util.HashMap;
import java.util.Map;

import app.json.JsonNode;
import me.base.http.HttpClient;
import me.util.callback.OnItemClickListener;
import org.noear.ddcat.AppConfig;

/**
 * Command API of the app's server: posts a command code (U.0.x account, L.x.x lists and likes,
 * M.0.x messages) with its JSON data to AppConfig.baseUrl + "api/" + code. The callback gets the
 * answer's "code" (1 = success) and the answer itself, or -1 and an empty node when the server
 * cannot be reached. A null callback drops the answer.
 */
public final class ApiClient {
    public static void post(String code, JsonNode data, OnItemClickListener<Integer, JsonNode> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", data.toJson());

        // The request is sent even with a null callback; only the answer is dropped.
        HttpClient.request(AppConfig.baseUrl + "api/" + code, params, (status, body) -> {
            if (callback == null) {
                return;
            }

            // Any other status, such as an unreachable server, reaches the callback as -1 with an
            // empty node, never as a server code.
            if (status == 1) {
                JsonNode answer = JsonNode.parse(body);
                callback.onItemClick(answer.get("code").asInt(), answer);
            } else {
                callback.onItemClick(-1, new JsonNode());
            }
        });
    }
}
