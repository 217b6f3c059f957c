/*
 * Puts plain text on the system clipboard through the app-wide context, replacing the previous
 * clip, which is given no label.
 */
package org.noear.ddcat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.noear.ddcat.App;

public final class ClipboardUtils {
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
