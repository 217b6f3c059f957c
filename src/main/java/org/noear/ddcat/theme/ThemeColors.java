package org.noear.ddcat.theme;

import android.graphics.Color;

/**
 * Page colours of a theme; DarkTheme and LightTheme fill them in. The static colours are the fixed
 * reading backgrounds a reader can pick instead of the theme's own.
 */
public abstract class ThemeColors {
    public static final int lightBackground = Color.parseColor("#cdc9be");
    public static final int softBackground = Color.parseColor("#ccebcc");
    public static final int darkBackground = Color.parseColor("#3a3531");

    public int bgColor;
    public int bgAltColor;
    public int bgTransparentColor;
    public int lineColor;
    public int subTextColor;
    public int accentColor;
    public int tintColor;
    public int tintAlphaColor;
    public int dialogColor;

    /**
     * The text colour with the given two-digit hex alpha, e.g. "99".
     */
    public abstract int textColor(String alpha);

    /**
     * The line colour with the given two-digit hex alpha.
     */
    public abstract int lineColor(String alpha);
}
