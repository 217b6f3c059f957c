/*
 * Text view for header subtitles that takes the theme's secondary text colour and a 20 dip size on
 * creation, overriding any colour and size set by the layout attributes.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.noear.ddcat.dao.ThemeManager;

public class UCHeaderSubTitle extends TextView {
    public UCHeaderSubTitle(Context context) {
        super(context);
        this.applyStyle();
    }

    public UCHeaderSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyStyle();
    }

    public UCHeaderSubTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyStyle();
    }

    private void applyStyle() {
        this.setTextColor(ThemeManager.colorScheme().subTextColor);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }
}
