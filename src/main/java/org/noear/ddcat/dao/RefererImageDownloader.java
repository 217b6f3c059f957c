/*
 * Opens connections for the logo image loader. It always percent-encodes the URL and, when a
 * referer string is given as the extra, sends it as the Referer header.
 */
package org.noear.ddcat.dao;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RefererImageDownloader extends BaseImageDownloader {
    public RefererImageDownloader(Context context) {
        // Connect timeout 10 s and read timeout 30 s, in the milliseconds the base class takes.
        super(context, 10000, 30000);
    }

    @Override
    protected final HttpURLConnection createConnection(String str, Object obj) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(Uri.encode(str, "@#&=*+-_.,:!?()/~'%")).openConnection();
        httpURLConnection.setConnectTimeout(this.connectTimeout);
        httpURLConnection.setReadTimeout(this.readTimeout);
        if (obj != null) {
            // A non-null extra must be a String, or the cast throws.
            httpURLConnection.setRequestProperty("Referer", (String) obj);
        }
        return httpURLConnection;
    }
}
