package org.noear.ddcat.utils;

import android.content.Context;

import org.noear.ddcat.App;

/**
 * Resources of the current language.
 */
public final class ResUtils {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static float getDimension(int resId) {
        return App.getContext().getResources().getDimension(resId);
    }

    /**
     * Title of a built-in entry ("cmd://id"): the string "addin_id", or the id when there is none.
     */
    public static String getCommandTitle(int id) {
        Context context = App.getContext();
        int resId = context.getResources().getIdentifier("addin_" + id, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : String.valueOf(id);
    }
}
