/*
 * Opens the HTTP connection for section-page images, taking per-source request settings from the
 * PageData that CoverLoader passes as the downloader extra. The URL is percent-encoded unless the
 * source names an encoding. User-Agent, Cookie, Referer and extra headers then come from the
 * source.
 */
package org.noear.ddcat.dao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CookieImageDownloader extends BaseImageDownloader {
    public CookieImageDownloader(Context context) {
        super(context, 10000, 30000);
    }

    @Override
    protected final HttpURLConnection createConnection(String str, Object obj) throws IOException {
        PageData pageData;
        if (obj != null) {
            // A non-null extra must be a PageData, or the cast throws ClassCastException.
            pageData = (PageData) obj;
        } else {
            pageData = null;
        }
        if (pageData == null) {
            str = Uri.encode(str, "@#&=*+-_.,:!?()/~'%");
        } else if (TextUtils.isEmpty(pageData.data.encoding)) {
            str = Uri.encode(str, "@#&=*+-_.,:!?()/~'%");
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setConnectTimeout(this.connectTimeout);
        httpURLConnection.setReadTimeout(this.readTimeout);
        if (obj != null) {
            httpURLConnection.setRequestProperty("User-Agent", pageData.data.userAgent());
            if (pageData.data.hasCookie()) {
                String cookie = pageData.data.getCookie(pageData.url);
                if (cookie != null) {
                    httpURLConnection.setRequestProperty("Cookie", cookie);
                }
            }
            if (pageData.data.hasReferer()) {
                // The referer travels in the title field, which CoverLoader fills from
                // source.getReferer.
                httpURLConnection.setRequestProperty("Referer", pageData.title);
            }
            if (!pageData.data.isHeaderless()) {
                // Headers arrive as name=value pairs joined by ';'. A piece such as "a=b=c" splits
                // into three parts and is skipped.
                for (String header : pageData.data.getHeaders(pageData.url).split(";")) {
                    String[] pair = header.split("=");
                    if (pair.length == 2) {
                        httpURLConnection.setRequestProperty(pair[0], pair[1]);
                    }
                }
            }
        }
        return httpURLConnection;
    }
}
