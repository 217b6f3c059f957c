package ext.widget.view.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the SimpleViewPager widget, written from its callers in this app: the support
 * library's {@link ViewPager}, whose members are all the callers use.
 */
public class SimpleViewPager extends ViewPager {
    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
