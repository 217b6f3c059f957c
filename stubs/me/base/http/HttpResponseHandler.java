package me.base.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;
import me.util.callback.OnItemClickListener;

/**
 * Stand-in for the outside library's response handler, written from its one caller in this app
 * (dao/AddinClientApi.downloadSource). It adapts the served async HTTP client's handler to the app
 * callback: (1, body text) on success, (-1, null) on failure.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {
    private final OnItemClickListener<Integer, String> callback;

    public HttpResponseHandler(OnItemClickListener<Integer, String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        callback.onItemClick(1, body == null ? "" : new String(body, StandardCharsets.UTF_8));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        callback.onItemClick(-1, null);
    }
}
