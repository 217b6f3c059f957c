package org.noear.ddcat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import org.noear.ddcat.R;
import org.noear.ddcat.controller.HomeNavigationActivity;

/**
 * Pins (launcher shortcuts that start the app with the cmd extra 1 and a site url, or 2 and a
 * book as JSON, as HomeNavigationActivity.handleIntent reads them) and the storage permission.
 */
public final class DownloadUtils {
    /** Whether a shortcut of this name is pinned. */
    public static boolean hasTask(Context context, String name) {
        if (Build.VERSION.SDK_INT >= 26) {
            for (ShortcutInfo shortcut : context.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                if (shortcut.getId().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks the launcher to pin a shortcut, named name, that starts the app with cmd type and data. */
    public static void addTask(Context context, int type, String name, String data) {
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, HomeNavigationActivity.class)
                    .putExtra("cmd", type).putExtra("data", data);
            context.getSystemService(ShortcutManager.class).requestPinShortcut(new ShortcutInfo.Builder(context, name)
                    .setShortLabel(name).setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher)).setIntent(intent).build(), null);
        }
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
