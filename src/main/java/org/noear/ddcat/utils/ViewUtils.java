package org.noear.ddcat.utils;

import android.content.res.Resources;
import android.view.View;

import org.noear.ddcat.App;
import org.noear.ddcat.dao.ThemeManager;

public final class ViewUtils {
    public static int dp2px(float dp) {
        return (int) (dp * App.getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    private static int dimen(String name) {
        Resources res = App.getContext().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * In immersive mode the content is laid out behind the system bars: pads the view by the
     * status bar height at the top and by the navigation bar height at the bottom.
     */
    public static void fitStatusBar(View view, boolean top, boolean bottom) {
        if (ThemeManager.isImmersive()) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + (top ? getStatusBarHeight() : 0),
                    view.getPaddingRight(),
                    view.getPaddingBottom() + (bottom ? getNavigationBarHeight() : 0));
        }
    }
}
