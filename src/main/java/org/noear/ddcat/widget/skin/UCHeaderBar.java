package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.noear.ddcat.dao.ThemeManager;
import org.noear.ddcat.utils.ViewUtils;

/**
 * Header strip in the page background colour, as the toolbar and status bar strips are; with an
 * immersive status bar it is padded down by the status bar height, so its content stays below the
 * bar.
 */
public class UCHeaderBar extends LinearLayout {
    public UCHeaderBar(Context context) {
        super(context);
        applyTheme();
    }

    public UCHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public UCHeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTheme();
    }

    private void applyTheme() {
        this.setBackgroundColor(ThemeManager.current().bgColor);

        if (ThemeManager.isImmersive()) {
            this.setPadding(0, ViewUtils.getStatusBarHeight(), 0, 0);
        }
    }
}
