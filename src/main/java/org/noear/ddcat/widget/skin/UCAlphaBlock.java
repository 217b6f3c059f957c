/*
 * Linear layout whose background is the current theme's transparent background colour, set once by
 * each constructor and not updated later if the theme changes.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.noear.ddcat.dao.ThemeManager;

public class UCAlphaBlock extends LinearLayout {

    public UCAlphaBlock(Context context) {
        super(context);

        applyBackground();
    }

    public UCAlphaBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyBackground();
    }

    public UCAlphaBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyBackground();
    }

    private void applyBackground() {
        setBackgroundColor(ThemeManager.current().bgTransparentColor);
    }
}
