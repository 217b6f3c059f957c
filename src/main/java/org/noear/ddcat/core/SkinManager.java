package org.noear.ddcat.core;

import org.noear.ddcat.dao.ThemeManager;

/**
 * Colours of two-state controls, read from the current theme and accent scheme each time the
 * skin is fetched.
 */
public final class SkinManager {
    public int checkedBackgroundColor;
    public int checkedForegroundColor;
    public int uncheckedBackgroundColor;
    public int uncheckedForegroundColor;

    private static SkinManager instance;

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }

        // The colours are reassigned on every fetch, so a theme or scheme change shows up without
        // a reset. Earlier references see the change too, because they hold the same object.
        instance.checkedBackgroundColor = ThemeManager.colorScheme().accentColor;
        instance.checkedForegroundColor = ThemeManager.current().bgColor;
        instance.uncheckedBackgroundColor = ThemeManager.current().tintColor;
        instance.uncheckedForegroundColor = ThemeManager.colorScheme().subTextColor;
        return instance;
    }

    public static SkinManager getSkin() {
        return getInstance();
    }
}
