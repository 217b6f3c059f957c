/*
 * Static accessors for one reading view's style settings, kept in PrefStore under section2_ keys,
 * plus fixed colour constants. Getters supply defaults of text size 22, margin 15 and theme 1.
 * Line size is read through the single-argument getFloat.
 */
package org.noear.ddcat.dao;

import android.graphics.Color;

import me.utils.prefs.PrefStore;

/**
 样式配置
 */
public final class Section2Style
{
	/**
	 * The section2_ prefix keeps these keys apart from Section6Style's section6_ keys in the same
	 * PrefStore.
	 */
	private static  final   String TEXT_SIZE        ="section2_textSize";
	private static  final   String LINE_SIZE      ="section2_lineSize";
	private static  final   String MARGIN       ="section2_margin";
    private static  final   String THEME = "section2_theme";


	//配色
    public static final int colorBgLight = Color.parseColor("#cdc9be");
    public static final int colorTextDark = Color.parseColor("#383129");
    public static final int colorTextMid = Color.parseColor("#3a3531");
    public static final int colorTextGray = Color.parseColor("#a19e99");
    public static final int colorGreenBg = Color.parseColor("#ccebcc");
    public static final int colorTextDeep = Color.parseColor("#333331");

    public static int getTextSize() {
		return  PrefStore.getInt(TEXT_SIZE, 22);
	}

	public static void setTextSize(int size) {
		PrefStore.setInt(TEXT_SIZE,size);
	}

	/**
	 * The value is stored unrounded; rounding happens only when getLineSize reads it.
	 */
	public static void setLineSize(float size) {
		PrefStore.setFloat(LINE_SIZE,size);
	}

	public static float getLineSize() {
		// Rounds to one decimal: a stored 1.46 gives round(14.6) = 15, returned as 1.5.
		return Math.round(PrefStore.getFloat(LINE_SIZE)*10)/10f;
	}


	public static int getMargin() {
		return  PrefStore.getInt(MARGIN,15);
	}

	public static void setMargin(int size) {
		PrefStore.setInt(MARGIN,size);
	}

    public static void setTheme(int theme) {
		PrefStore.setInt(THEME, theme);
    }

    public static int getTheme() {
        return PrefStore.getInt(THEME, 1);
    }

}
