/*
 * Reads display preferences: orientation from PrefStore, and the title and picture-line flags from
 * ThemeManager.prefs, which both default to true.
 */
package org.noear.ddcat.dao;

import me.utils.prefs.PrefStore;
import org.noear.ddcat.model.ViewConfig;

/**
 视图设置
 */
public final class ViewSettings {
	public static Boolean isPortraitView(ViewConfig viewConfig) {
		// A negative orientation means unset, so it is loaded from view_orientation (default 1)
		// and cached on the config; only 0 counts as portrait.
		if(viewConfig.orientation < 0){
			viewConfig.orientation = PrefStore.getInt("view_orientation", 1);
		}

		return (viewConfig.orientation == 0);
	}

	public static boolean isShowTitle() {
		return ThemeManager.prefs.getBoolean("showTitle", true);
	}

	public static boolean isShowPicLine() {
		return ThemeManager.prefs.getBoolean("showPicLine", true);
	}
}
