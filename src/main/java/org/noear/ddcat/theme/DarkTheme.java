/*
 * Fills the ThemeColors fields with the dark palette and builds text and line colors from an alpha
 * the caller supplies.
 */
package org.noear.ddcat.theme;

import android.graphics.Color;

public final class DarkTheme extends ThemeColors {
    public DarkTheme() {
        bgColor = Color.parseColor("#111111");
        lineColor = Color.parseColor("#dddddd");

        bgAltColor = Color.parseColor("#444444");
        subTextColor = Color.parseColor("#aaaaaa");
        bgTransparentColor = Color.parseColor("#dd111111");
        accentColor = Color.parseColor("#444444");
        tintColor = Color.parseColor("#666666");
        tintAlphaColor = Color.parseColor("#999999");

        dialogColor = Color.parseColor("#ee333333");
    }

    @Override
    public final int textColor(String alpha) {
        // alpha becomes the two leading hex digits: "80" gives "#80111111". One or three digits
        // would make parseColor throw IllegalArgumentException.
        StringBuilder color = new StringBuilder(7);
        color.append('#').append(alpha);
        color.append("111111");
        return Color.parseColor(color.toString());
    }

    @Override
    public final int lineColor(String alpha) {
        StringBuilder color = new StringBuilder(7);
        color.append('#').append(alpha);
        color.append("333333");
        return Color.parseColor(color.toString());
    }
}
