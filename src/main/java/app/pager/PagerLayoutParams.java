/*
 * Layout params for pager children. The defaults fill the parent (-1 is MATCH_PARENT) with
 * widthFactor 0, and the XML constructor also reads gravity.
 */
package app.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    boolean needsMeasure;
    int childIndex;
    int position;
    float widthFactor;
    public int gravity;

    public PagerLayoutParams() {
        super(-1, -1);
        widthFactor = 0;
    }

    public PagerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        widthFactor = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, PagerWidget.LAYOUT_ATTRS);
        // Reads the first attribute of PagerWidget.LAYOUT_ATTRS, which defaults to 48
        // (Gravity.TOP). The TypedArray is recycled afterwards.
        gravity = obtainStyledAttributes.getInteger(0, 48);
        obtainStyledAttributes.recycle();
    }
}
