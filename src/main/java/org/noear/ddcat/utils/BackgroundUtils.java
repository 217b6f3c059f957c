package org.noear.ddcat.utils;

import android.view.View;

/**
 * Window background picture chosen in the theme settings.
 */
public final class BackgroundUtils {
    /** Resource id 0 means no picture, and the view keeps its colour. */
    public static void apply(View view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }
}
