/*
 * Same style accessors as Section2Style but under section6_ keys, so each view keeps its own text
 * size, line size, margin and theme. Colour constants repeat Section2Style's values.
 */
package org.noear.ddcat.dao;

import android.graphics.Color;

import me.utils.prefs.PrefStore;

public final class Section6Style {
    private static final String TEXT_SIZE = "section6_textSize";
    private static final String LINE_SIZE = "section6_lineSize";
    private static final String MARGIN = "section6_margin";
    private static final String THEME = "section6_theme";

    /**
     * Defaults are 22 for text size and 15 for margin when nothing is stored.
     */
    public static int getTextSize() {
        return PrefStore.getInt(TEXT_SIZE, 22);
    }

    public static void setTextSize(int size) {
        PrefStore.setInt(TEXT_SIZE, size);
    }

    public static void setLineSize(float size) {
        PrefStore.setFloat(LINE_SIZE, size);
    }

    /**
     * Rounds to one decimal place: a stored 1.24 gives round(12.4) = 12, returned as 1.2.
     */
    public static float getLineSize() {
        return Math.round(PrefStore.getFloat(LINE_SIZE) * 10) / 10f;
    }

    public static int getMargin() {
        return PrefStore.getInt(MARGIN, 15);
    }

    public static void setMargin(int size) {
        PrefStore.setInt(MARGIN, size);
    }

    public static void setTheme(int theme) {
        PrefStore.setInt(THEME, theme);
    }

    public static int getTheme() {
        // The default here is 0, not the 1 used by Section2Style, so an unset theme resolves
        // differently in each view.
        return PrefStore.getInt(THEME, 0);
    }

    //配色
    public static final int colorBgLight = Color.parseColor("#cdc9be");
    public static final int colorTextDark = Color.parseColor("#383129");
    public static final int colorTextMid = Color.parseColor("#3a3531");
    public static final int colorTextGray = Color.parseColor("#a19e99");
    public static final int colorGreenBg = Color.parseColor("#ccebcc");
    public static final int colorTextDeep = Color.parseColor("#333331");
}
