package org.noear.ddcat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The activity's loading popup (layout pop_loading): a view shown over the window with one line
 * of text.
 */
public class AppToolbar extends PopupWindow {
    public AppToolbar(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the text in the first TextView of the popup's layout. */
    public void setMessage(int resId) {
        TextView text = findText(getContentView());
        if (text != null) {
            text.setText(resId);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
