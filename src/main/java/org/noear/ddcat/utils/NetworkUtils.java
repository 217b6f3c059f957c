/*
 * Reports whether the device's active network is a connected Wi-Fi link, read from the system
 * connectivity service through the app context.
 */
package org.noear.ddcat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.noear.ddcat.App;

public final class NetworkUtils {
    /** True when the active connection is Wi-Fi. */
    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the answer is false rather than an error.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
