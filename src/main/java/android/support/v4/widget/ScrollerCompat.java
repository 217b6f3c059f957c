/*
 * Holds a ScrollerImpl chosen by API level together with the scroller object that impl created.
 * Every call passes scroller to impl, so the two must stay paired.
 */
package android.support.v4.widget;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;

public final class ScrollerCompat {
    public ScrollerImpl impl;
    public Object scroller;

    private ScrollerCompat(int i, Context context, Interpolator interpolator) {
        // Level 14 and up gets OverScrollerIcsImpl, levels 9 to 13 get OverScrollerBaseImpl, and
        // levels below 9 get ScrollerBaseImpl. For example, level 10 picks OverScrollerBaseImpl.
        if (i >= 14) {
            this.impl = new OverScrollerIcsImpl();
        } else if (i >= 9) {
            this.impl = new OverScrollerBaseImpl();
        } else {
            this.impl = new ScrollerBaseImpl();
        }
        this.scroller = this.impl.createScroller(context, interpolator);
    }

    private ScrollerCompat(Context context, Interpolator interpolator) {
        this(Build.VERSION.SDK_INT, context, interpolator);
    }

    public static ScrollerCompat create(Context context, Interpolator interpolator) {
        return new ScrollerCompat(context, interpolator);
    }

    public final void abortAnimation() {
        this.impl.abortAnimation(this.scroller);
    }
}
