package org.noear.ddcat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Pinned download tasks (type 1 a site url, 2 a book as JSON) and the storage permission they
 * need.
 */
public final class DownloadUtils {
    private static SharedPreferences tasks(Context context) {
        return context.getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    public static boolean hasTask(Context context, String name) {
        return tasks(context).contains(name);
    }

    public static void addTask(Context context, int type, String name, String data) {
        tasks(context).edit().putString(name, type + "|" + data).apply();
    }

    public static boolean hasPermission(Activity activity, int messageRes) {
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, int messageRes, String tag) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
