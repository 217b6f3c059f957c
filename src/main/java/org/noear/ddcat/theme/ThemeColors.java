package org.noear.ddcat.theme;

/**
 * Page colours of a theme; DarkTheme and LightTheme fill them in.
 */
public abstract class ThemeColors {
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
