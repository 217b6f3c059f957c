/*
 * Fills the ThemeColors fields with the light palette and builds text and line colors from an
 * alpha the caller supplies.
 */
package org.noear.ddcat.theme;

import android.graphics.Color;

public final class LightTheme extends ThemeColors {
    public LightTheme() {
        bgColor = Color.parseColor("#f8f8f8");
        lineColor = Color.parseColor("#000000");

        bgAltColor = Color.parseColor("#e8e8e8");
        subTextColor = Color.parseColor("#ffffff");
        bgTransparentColor = Color.parseColor("#ddf8f8f8");
        accentColor = Color.parseColor("#e8e8e8");
        tintColor = Color.parseColor("#a1a1a1");
        tintAlphaColor = Color.parseColor("#666666");

        dialogColor = Color.parseColor("#dddddddd");
    }

    @Override
    public final int textColor(String alpha) {
        StringBuilder color = new StringBuilder(7);
        color.append('#').append(alpha);
        color.append("f8f8f8");
        return Color.parseColor(color.toString());
    }

    @Override
    public final int lineColor(String alpha) {
        // alpha becomes the two leading hex digits: "cc" yields "#ccdddddd". One or three digits
        // would make parseColor throw.
        StringBuilder color = new StringBuilder(7);
        color.append('#').append(alpha);
        color.append("dddddd");
        return Color.parseColor(color.toString());
    }
}
