package org.noear.ddcat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import server.ApiServer;

/**
 * Feeds the server stand-in through its own API, as other users' apps would: a command code and
 * its JSON data, posted as the app's ApiClient posts them (form field "data").
 */
public final class ApiCalls {
    private ApiCalls() {
    }

    public static JSONObject call(ApiServer server, String code, String json) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "api/" + code).openConnection();
        // Setting output makes the request a POST.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // The JSON is URL-encoded as the single form field "data", in UTF-8.
            out.write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so a failed call fails the test.
        try (InputStream in = conn.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers an account and gives its id. */
    public static long register(ApiServer server, String name, String password) throws IOException, JSONException {
        // The password goes both as "m" and as "p"; the answer's userID is returned.
        return call(server, "U.0.1", new JSONObject().put("userID", 0).put("n", name).put("m", password).put("p", password).toString()).getLong("userID");
    }
}
