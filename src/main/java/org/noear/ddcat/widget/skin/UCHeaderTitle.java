/*
 * Text view for header titles with the theme text colour and a 36 dip size, applied after the
 * layout attributes so it overrides them; applyStyle is public, so it can be run again later.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.noear.ddcat.dao.ThemeManager;

public class UCHeaderTitle extends TextView {
    public UCHeaderTitle(Context context) {
        super(context);
        this.applyStyle();
    }

    public UCHeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyStyle();
    }

    public UCHeaderTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyStyle();
    }

    public final void applyStyle() {
        this.setTextColor(ThemeManager.colorScheme().textColor);
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
    }
}
