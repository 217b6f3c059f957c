/*
 * Helpers that turn dp into pixels using a shared density, and that give views the current theme's
 * rounded card background.
 */
package org.noear.ddcat.theme;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.noear.ddcat.dao.ThemeManager;

public final class ThemeUtil {
    /**
     * Must be set before use; while it is 0, every dp value converts to 0 px.
     */
    public static float density = 0;

    private static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5, which truncates to 11
        // px.
        return (int) (dp * density + 0.5f);
    }

    public static void setCornerRadii(GradientDrawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets equal x and y radii, taken as raw pixels rather than dp.
        drawable.setCornerRadii(new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        });
    }

    public static void applyCardStyle(View view) {
        int padd = dpToPx(20);
        int padd2 = dpToPx(10);
        ThemeColors theme = ThemeManager.current();

        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(theme.bgColor);
        cardBackground.setCornerRadius(dpToPx(40f));

        view.setPadding(padd, padd2, padd, padd2);
        view.setBackground(cardBackground);
    }
}
