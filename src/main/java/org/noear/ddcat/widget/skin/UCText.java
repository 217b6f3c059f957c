/*
 * Text view that takes its color from the app color scheme once, at construction, according to a
 * style attribute.
 */
package org.noear.ddcat.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import org.noear.ddcat.R;
import org.noear.ddcat.dao.ThemeManager;

public class UCText extends TextView {
    public int style = 0; //2 sub, otherwise primary

    public UCText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UCText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UCText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UCText);
            // Reads index 0 of the UCText styleable, defaulting to 0, so leaving the attribute out
            // gives the primary text color.
            this.style = ta.getInteger(0, 0);
        }

        // The color is set only here, so a later theme change does not update this view by itself.
        if (style == 2) {
            setTextColor(ThemeManager.colorScheme().subTextColor);
        } else {
            setTextColor(ThemeManager.colorScheme().textColor);
        }
    }
}
